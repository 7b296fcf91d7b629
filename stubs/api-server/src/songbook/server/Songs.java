// Stand-in for the app's API server: reads its songs from plain files, one song a file
// (data/songs/*.txt), and the users who already have an account, one a file (data/users/*.txt,
// "name: value" lines only). A file holds '#' comment lines, then "name: value" lines with the JSON
// names of the song (ID, post_title, post_modified, audio_url, time), a blank line, and then the
// song's post_content: HTML whose lines are joined into one string. In that HTML the chords stand
// in <b> lines, with gaps of non-breaking spaces (U+00A0) and spaces between them, the form
// ChordUtils transposes.
package songbook.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Songs {

    private Songs() {
    }

    /** The songs of the folder in ID order, each a map of the JSON names the app reads. */
    static List<Map<String, Object>> load(Path folder) throws IOException {
        List<Map<String, Object>> songs = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.txt")) {
            for (Path file : files) {
                songs.add(read(file));
            }
        }
        songs.sort(Comparator.comparingLong(song -> (Long) song.get("ID")));
        return songs;
    }

    /**
     * The users of the folder, each a map of User's JSON names (id a number) plus "token", the
     * social network's token that logs in as the user of its "social" network.
     */
    static List<Map<String, Object>> loadUsers(Path folder) throws IOException {
        List<Map<String, Object>> users = new ArrayList<>();
        try (DirectoryStream<Path> files = Files.newDirectoryStream(folder, "*.txt")) {
            for (Path file : files) {
                Map<String, Object> user = new LinkedHashMap<>();
                for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        put(user, line);
                    }
                }
                user.put("id", Long.parseLong((String) user.get("id")));
                users.add(user);
            }
        }
        return users;
    }

    private static void put(Map<String, ? super String> fields, String line) {
        int colon = line.indexOf(':');
        fields.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
    }

    private static Map<String, Object> read(Path file) throws IOException {
        Map<String, String> header = new LinkedHashMap<>();
        StringBuilder content = new StringBuilder();
        boolean inContent = false;
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (inContent) {
                content.append(line);
            } else if (line.isEmpty()) {
                inContent = true;
            } else if (!line.startsWith("#")) {
                put(header, line);
            }
        }
        Map<String, Object> song = new LinkedHashMap<>();
        song.put("ID", Long.parseLong(header.get("ID")));
        song.put("post_title", header.get("post_title"));
        song.put("post_content", content.toString());
        song.put("post_modified", header.get("post_modified"));
        song.put("audio_url", header.get("audio_url"));
        song.put("time", Long.parseLong(header.get("time")));
        return song;
    }
}

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by the pom (java build/Aars.java): Maven puts no AAR on a classpath and has no
 * archiver for them. Unpacks each AAR under AAR_DIR into its own folder, copies the classes of its
 * classes.jar and libs/*.jar into CLASSES_DIR, then runs aapt over the app's and every AAR's
 * res/, which writes R.java for the app and for each AAR's manifest package.
 *
 * Arguments: AAR_DIR UNPACK_DIR CLASSES_DIR then aapt's own arguments; "-S" dirs and
 * "--extra-packages" of the AARs are added to them here.
 */
public class Aars {

    /**
     * Only the first match in the manifest is used, so a package attribute on a later element
     * would be ignored.
     */
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path aarDir = Paths.get(args[0]);
        Path unpackDir = Paths.get(args[1]);
        Path classesDir = Paths.get(args[2]);
        List<String> aapt = new ArrayList<>();
        aapt.add("aapt");
        // Everything after the three paths goes to aapt unchanged, ahead of the "-S" dirs and
        // "--extra-packages" added below.
        for (int i = 3; i < args.length; i++) {
            aapt.add(args[i]);
        }
        List<Path> aars;
        try (Stream<Path> files = Files.walk(aarDir)) {
            // Sorted so the "-S" order and the package list come out the same on every run.
            aars = files.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        List<String> packages = new ArrayList<>();
        for (Path aar : aars) {
            // The folder mirrors the AAR's path with ".aar" cut off, e.g. AAR_DIR/a/b.aar unpacks
            // to UNPACK_DIR/a/b, so AARs of one name in different folders don't collide.
            Path dest = unpackDir.resolve(aarDir.relativize(aar).toString().replaceAll("\\.aar$", ""));
            unzip(aar, dest);
            try (Stream<Path> files = Files.walk(dest)) {
                // Every jar in the unpacked folder; a class found in two jars keeps the copy
                // unpacked last.
                for (Path jar : files.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                    unzip(jar, classesDir);
                }
            }
            Path res = dest.resolve("res");
            // An AAR without res/ adds neither a "-S" dir nor a package.
            if (Files.isDirectory(res)) {
                aapt.add("-S");
                aapt.add(res.toString());
                // An AAR with res/ must have AndroidManifest.xml at its root, or this throws and
                // the build stops.
                Matcher m = PACKAGE.matcher(new String(Files.readAllBytes(dest.resolve("AndroidManifest.xml")),
                        StandardCharsets.UTF_8));
                // A package shared by two AARs is listed once.
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        aapt.add("--extra-packages");
        // With no AAR resources this passes an empty string.
        aapt.add(String.join(":", packages));
        Process process = new ProcessBuilder(aapt).inheritIO().start();
        // A non-zero exit fails the build, with the whole command in the message.
        if (process.waitFor() != 0) {
            throw new IOException("aapt failed: " + aapt);
        }
    }

    private static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                // Normalized, so a name like "../x" resolves outside dest and is caught below.
                Path out = dest.resolve(entry.getName()).normalize();
                // Entries that land outside dest are skipped, and so is META-INF, which keeps the
                // jars' manifests and signature files out of CLASSES_DIR.
                if (!out.startsWith(dest) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                if (entry.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // A file already at this path, from an earlier entry or an earlier zip, is
                    // overwritten.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}

/*
 * Implements the remote contract by passing most calls straight to the Retrofit ApiService. It
 * adds the device token and OS for login, and unwraps the user from the details response. MP3
 * downloads do not use Retrofit. Each one streams over HttpURLConnection into a single cache file,
 * which is then renamed into the MP3 folder under the last segment of the link. The download runs
 * on the IO scheduler and reports to the main thread, emitting the source URL on success.
 */
package com.solnotec.data.source.remote;

import android.util.Log;

import com.solnotec.Constants;
import com.solnotec.data.model.Song;
import com.solnotec.data.model.User;
import com.solnotec.data.source.remote.api.ApiService;
import com.solnotec.data.source.remote.api.exception.DownloadMp3Exception;
import com.solnotec.data.source.remote.api.model.EmailResponse;
import com.solnotec.data.source.remote.api.model.LoginResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemoteDataSourceImpl implements RemoteDataSource {

    private ApiService mApiService;
    /**
     * Set once at construction and sent with every social login.
     */
    private String mDeviceToken;

    public RemoteDataSourceImpl(ApiService apiService, String deviceToken) {
        mApiService = apiService;
        mDeviceToken = deviceToken;
    }

    /**
     * Passes the fixed OS value "android" and the stored device token along with the provider and
     * its token.
     */
    @Override
    public Observable<LoginResponse> loginSocial(String provider, String token) {
        return mApiService.loginViaSocial(
                provider,
                mDeviceToken,
                "android",
                token
        );
    }

    @Override
    public Observable<List<Song>> syncSongs(String lastUpdatedTime) {
        return mApiService.getSongs(lastUpdatedTime);
    }

    @Override
    public Observable<List<Song>> syncMp3(long upadatedTime) {
        return mApiService.getMp3(upadatedTime);
    }

    @Override
    public Observable<EmailResponse> submitEmail(String mail) {
        return mApiService.submitEmail(mail);
    }

    /**
     * The API answers with a wrapper object, and only its user is emitted.
     */
    @Override
    public Observable<User> getUserDetails(long userId) {
        return mApiService.getUserDetails(userId)
                 .map(userResponse -> userResponse.getUser());
    }

    @Override
    public Observable<String> downloadMp3List(List<String> urlList) {
        return null;
    }

    /**
     * subscribeOn(io) runs the blocking download in the create lambda off the main thread.
     * observeOn(mainThread) delivers onNext and onError on the main thread. onCompleted follows
     * the helper whatever path it took.
     */
    @Override
    public Observable<String> downloadMp3(String url) {
        return Observable.<String>create(subscriber -> {
            downloadMp3(subscriber, url);
            subscriber.onCompleted();
        })
       .observeOn(AndroidSchedulers.mainThread())
       .subscribeOn(Schedulers.io());
    }

    // Downloads into the cache file first, then moves it to the name taken from the link once the
    // whole file has arrived.
    private void downloadMp3(Subscriber<? super String> subscriber, String url) {

        // Stays false unless the read loop reaches end of stream, so the finally block renames
        // only a complete file.
        boolean downloaded = false;
        InputStream input = null;
        OutputStream output = null;
        HttpURLConnection connection = null;
        try {

            Log.i("Mp3Downloader", "start download " + url);
            URL urlObj = new URL(url);

            connection = (HttpURLConnection) urlObj.openConnection();
            connection.connect();

            // On a non-200 status nothing is written. The finally block still runs and
            // disconnects.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                subscriber.onError(
                        new DownloadMp3Exception(
                                "Server returned HTTP " + connection.getResponseCode()
                                        + " " + connection.getResponseMessage()
                        )
                );
                return;
            }

            input = connection.getInputStream();

            // The folder must exist before the cache file inside it can be created.
            if (!new File(Constants.MP3_FOLDER).exists()) {
                new File(Constants.MP3_FOLDER).mkdirs();
            }

            // Every download writes the same cache path, and FileOutputStream truncates it, so
            // earlier partial data is overwritten.
            File outputFile = new File(Constants.MP3_CACHE_FILE);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            output = new FileOutputStream(outputFile);

            byte[] data = new byte[4096];
            int count;

            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            while ((count = input.read(data)) != -1) {
                // An unsubscribed caller stops the copy early. downloaded stays false, so the
                // partial cache file is left unrenamed and no URL is emitted.
                if (subscriber.isUnsubscribed()) {
                    input.close();
                    return;
                }
                output.write(data, 0, count);
            }
            downloaded = true;
        } catch (Exception e) {
            subscriber.onError(e);
        } finally {
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }

                if (downloaded) {
                    String fileNameLink[] = url.split("/");
                    String outputUrl = Constants.MP3_FOLDER + fileNameLink[fileNameLink.length - 1];

                    File fOutputFile = new File(outputUrl);
                    File cacheFile = new File(Constants.MP3_CACHE_FILE);
                    // Rejects names that resolve outside the folder, such as a link ending in
                    // "..". Any existing file with the target name is deleted first, and then the
                    // cache file takes its place.
                    if (isInsideFolder(new File(Constants.MP3_FOLDER), fOutputFile)) {
                        if (fOutputFile.exists()) {
                            fOutputFile.delete();
                        }
                        cacheFile.renameTo(fOutputFile);

                        subscriber.onNext(url);

                        Log.i("Mp3Downloader", "complete download " + url);
                    } else {
                        subscriber.onError(
                                new DownloadMp3Exception(
                                        "Invalid file name " + fileNameLink[fileNameLink.length - 1]
                                )
                        );
                    }
                }
            } catch (IOException ignored) {
            }

            // Runs after stream cleanup on every path, including early returns. An IOException in
            // that cleanup is dropped and sends neither onNext nor onError.
            if (connection != null) {
                connection.disconnect();
            }
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. For folder /x/mp3 and file
     * /x/mp3/../a.mp3, the file becomes /x/a.mp3, which lacks the prefix "/x/mp3/", so the result
     * is false. The length check requires at least one character after the separator.
     */
    private static boolean isInsideFolder(File folder, File file) throws IOException {
        String folderPath = folder.getCanonicalPath();
        String filePath = file.getCanonicalPath();
        String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
        return filePath.startsWith(prefix) && filePath.length() > prefix.length();
    }
}

/*
 * Checked exception carrying only a message about an mp3 download.
 */
package com.solnotec.data.source.remote.api.exception;

public class DownloadMp3Exception extends Exception {

    public DownloadMp3Exception(String message) {
        super(message);
    }

}

/*
 * Checked exception whose only state is the message passed to its constructor.
 */
package com.solnotec.data.source.local.api.exception;

public class LocalDataSourceException extends Exception {

    public LocalDataSourceException(String message) {
        super(message);
    }

}

// Stand-in for xUtils 2 (not served): the answer to an HTTP request.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

    public final int statusCode;
    public final T result;

    /**
     * Takes the status code directly, unlike xUtils, which reads it from an HttpResponse.
     */
    public ResponseInfo(int statusCode, T result) {
        this.statusCode = statusCode;
        this.result = result;
    }
}

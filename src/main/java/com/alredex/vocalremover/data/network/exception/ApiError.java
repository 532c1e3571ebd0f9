/*
 * Carries an API failure as a checked exception that holds a numeric code, an optional status-code
 * string and a message. Two errors are equal when all three fields match.
 */
package com.alredex.vocalremover.data.network.exception;

public class ApiError extends Exception {
    private String msg;
    private String statusCode;
    private int code;

    public ApiError(int code, String statusCode, String msg) {
        this.code = code;
        this.statusCode = statusCode;
        this.msg = msg;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        ApiError apiError = (ApiError) obj;

        // Two null statusCode or msg values count as equal. hashCode below mixes the same three
        // fields, so equal errors also hash alike.
        if (code != apiError.code) return false;
        if (statusCode != null ? !statusCode.equals(apiError.statusCode) : apiError.statusCode != null)
            return false;
        return msg != null ? msg.equals(apiError.msg) : apiError.msg == null;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public int hashCode() {
        int result = code;
        result = 31 * result + (statusCode != null ? statusCode.hashCode() : 0);
        result = 31 * result + (msg != null ? msg.hashCode() : 0);
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * This constructor leaves statusCode null. Such an error equals only another error with the
     * same code and msg and a null statusCode.
     */
    public ApiError(String msg, int code) {
        this.msg = msg;
        this.code = code;
    }
}

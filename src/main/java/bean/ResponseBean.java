package bean;

/**
 * Envelope every backend answer shares: code 0 means success, message is shown otherwise. Also
 * the Gson target for an error body.
 */
public class ResponseBean {
    public int code;
    public String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

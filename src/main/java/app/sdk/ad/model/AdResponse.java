/*
 * Bean for a config reply: a numeric status code, a message and a data string, each stored exactly
 * as set.
 */
package app.sdk.ad.model;

/**
 * 广告配置接口返回
 */
public class AdResponse {
    private int code;
    private String message;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}

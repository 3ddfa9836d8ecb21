/*
 * Immutable sign-in result; in the tests a guest sign-in for app id app-1 gives uid "app-1-guest",
 * nickname "guest" and a non-null session id.
 */
package game.sdk.ad.api;

/**
 * 登录用户信息
 */
public class UserInfo {
    private final String uid;
    private final String sessionId;
    private final String nickname;

    public UserInfo(String uid, String sessionId, String nickname) {
        this.uid = uid;
        this.sessionId = sessionId;
        this.nickname = nickname;
    }

    public String getUid() {
        return uid;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNickname() {
        return nickname;
    }
}

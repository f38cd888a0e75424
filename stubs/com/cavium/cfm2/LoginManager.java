// Stand-in for the HSM client library.
package com.cavium.cfm2;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private long appid;
    private long sessionid;
    private long sessions;

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * Unlike the real login, this stub only checks that the three variables are set, and no HSM is
     * contacted.
     */
    public void login() throws CFM2Exception {
        for (String name : new String[] {"HSM_PARTITION", "HSM_USER", "HSM_PASSWORD"}) {
            String value = System.getenv(name);
            if (value == null || value.isEmpty()) {
                throw new CFM2Exception(name + " is not set.");
            }
        }
        appid = ProcessHandle.current().pid();
        sessionid = ++sessions;
    }

    public void logout() throws CFM2Exception {
        if (sessionid == 0) {
            throw new CFM2Exception("Not logged in.");
        }
        appid = 0;
        sessionid = 0;
    }

    public long getAppid() {
        return appid;
    }

    public long getSessionid() {
        return sessionid;
    }
}

// Stands in for the cloud service's account endpoints: login, verification codes, register/recover by
// phone or e-mail, the user centre and profile updates, and the media category list.
package stub.cloud;

import static stub.cloud.Call.obj;

import java.util.ArrayList;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(CloudServer.Routes r) {
        r.put("login", AccountRoutes::login);
        r.put("pub/sendCode/phone", AccountRoutes::sendCodePhone);
        r.put("pub/sendCode/email", AccountRoutes::sendCodeEmail);
        r.put("register/phone", AccountRoutes::registerPhone);
        r.put("find/phone", AccountRoutes::findPhone);
        r.put("register/email", AccountRoutes::registerEmail);
        r.put("find/email", AccountRoutes::findEmail);
        r.put("user/center", AccountRoutes::center);
        r.put("user/info", AccountRoutes::info);
        r.put("user/updateNick", AccountRoutes::updateNick);
        r.put("user/updatePassword", AccountRoutes::updatePassword);
        r.put("user/updatePhone", AccountRoutes::updatePhone);
        r.put("user/updateEmail", AccountRoutes::updateEmail);
        r.put("user/updateAvatar", AccountRoutes::updateAvatar);
        r.put("media/mediatype", c -> c.ok(new ArrayList<>(c.state.categories)));
    }

    /** {account,password} -> LoginResultBean{id,token,nickName,avatar,phone,email}. */
    static void login(Call c) {
        State.User u = c.state.userByAccount(c.str("account"));
        if (u == null) {
            c.fail(1100, "account does not exist");
            return;
        }
        if (u.password == null || !u.password.equals(c.str("password"))) {
            c.fail(1101, "wrong password");
            return;
        }
        String token = c.state.newToken(u.id);
        c.ok(obj("id", u.id, "token", token, "nickName", u.nickName, "avatar", u.avatar,
                "phone", u.phone, "email", u.email));
    }

    /** {phone,phoneCode,type}: type 1 register, 2 recover, 3 change phone. */
    static void sendCodePhone(Call c) {
        String phone = c.str("phone");
        if (empty(phone)) {
            c.fail(500, "phone is empty");
            return;
        }
        c.state.sendCode(phone);
        c.ok(null);
    }

    /** {email,type}: type 4 change e-mail; the register/recover screen sends its own type. */
    static void sendCodeEmail(Call c) {
        String email = c.str("email");
        if (empty(email) || !email.contains("@")) {
            c.fail(500, "bad email");
            return;
        }
        c.state.sendCode(email);
        c.ok(null);
    }

    /** RegisterPhoneBean{phone,phoneCode,mobileCode,password,verCode}. */
    static void registerPhone(Call c) {
        String phone = c.str("phone");
        if (!mayRegister(c, "phone", phone, c.state.userByPhone(phone), 1003)) {
            return;
        }
        State.User u = c.state.addUser(phone, c.str("password"), phone);
        String cc = c.str("phoneCode", "mobileCode");
        if (!empty(cc)) {
            u.phoneCode = cc;
        }
        c.ok(null);
    }

    static void findPhone(Call c) {
        State.User u = c.state.userByPhone(c.str("phone"));
        resetPassword(c, u, u == null ? null : u.phone);
    }

    /** {email,password,verCode} (also read as code). */
    static void registerEmail(Call c) {
        String email = c.str("email");
        if (!mayRegister(c, "email", email, c.state.userByEmail(email), 1002)) {
            return;
        }
        c.state.addUser(email, c.str("password"), email.substring(0, email.indexOf('@')));
        c.ok(null);
    }

    static void findEmail(Call c) {
        resetPassword(c, c.state.userByEmail(c.str("email")), c.str("email"));
    }

    /**
     * The checks of both registrations: the account (phone or email) and the password are given, the
     * account is not registered yet (else {@code existsCode}) and the code sent to it matches. False
     * once a failure has been answered.
     */
    static boolean mayRegister(Call c, String what, String account, State.User existing, int existsCode) {
        if (empty(account) || empty(c.str("password"))) {
            c.fail(500, what + " or password is empty");
            return false;
        }
        if (existing != null) {
            c.fail(existsCode, what + " already registered");
            return false;
        }
        if (!c.state.useCode(account, c.str("verCode", "code"))) {
            c.fail(1000, "bad verification code");
            return false;
        }
        return true;
    }

    /** Forgotten password: the user found by phone or email sets a new one with the code sent to that account. */
    static void resetPassword(Call c, State.User u, String account) {
        if (u == null) {
            c.fail(1100, "account does not exist");
            return;
        }
        if (!c.state.useCode(account, c.str("verCode", "code"))) {
            c.fail(1000, "bad verification code");
            return;
        }
        if (empty(c.str("password"))) {
            c.fail(500, "password is empty");
            return;
        }
        u.password = c.str("password");
        c.ok(null);
    }

    /** UserCenterBean{fan,follow,freeMedia,payMedia,userMedia}. */
    static void center(Call c) {
        int free = 0;
        int pay = 0;
        for (State.Media m : c.state.mediaOf(c.user.id)) {
            if (m.pay == 0) {
                free++;
            } else {
                pay++;
            }
        }
        c.ok(obj("fan", c.user.fans.size(), "follow", c.user.follows.size(),
                "freeMedia", free, "payMedia", pay, "userMedia", free + pay));
    }

    /** UserInfoBean{nickName,avatar,phone,email}. */
    static void info(Call c) {
        State.User u = c.user;
        c.ok(obj("nickName", u.nickName, "avatar", u.avatar, "phone", u.phone, "email", u.email));
    }

    /** UpdatePersonInfoNickBean{nick}. */
    static void updateNick(Call c) {
        String nick = c.str("nick", "nickName", "name");
        if (empty(nick)) {
            c.fail(500, "nickname is empty");
            return;
        }
        c.user.nickName = nick;
        c.ok(null);
    }

    /** UpdatePasswordBean{oldPwd,pwd}. */
    static void updatePassword(Call c) {
        if (!c.user.password.equals(c.str("oldPwd"))) {
            c.fail(1719, "wrong old password");
            return;
        }
        if (empty(c.str("pwd"))) {
            c.fail(500, "password is empty");
            return;
        }
        c.user.password = c.str("pwd");
        c.ok(null);
    }

    /** MineUpdatePhoneBean{phoneCode,phone,verCode}. */
    static void updatePhone(Call c) {
        String phone = c.str("phone");
        State.User other = c.state.userByPhone(phone);
        if (other != null && other != c.user) {
            c.fail(1003, "phone already registered");
            return;
        }
        if (!c.state.useCode(phone, c.str("verCode", "code"))) {
            c.fail(1000, "bad verification code");
            return;
        }
        c.user.phone = phone;
        String cc = c.str("phoneCode");
        c.user.phoneCode = empty(cc) ? "86" : cc;
        c.ok(null);
    }

    /** MineUpdateEmailRequestBean{newEmail,code:int}. */
    static void updateEmail(Call c) {
        String email = c.str("newEmail", "email");
        if (empty(email)) {
            c.fail(500, "email is empty");
            return;
        }
        State.User other = c.state.userByEmail(email);
        if (other != null && other != c.user) {
            c.fail(1002, "email already registered");
            return;
        }
        if (!c.state.useCode(email, c.str("code", "verCode"))) {
            c.fail(1000, "bad verification code");
            return;
        }
        c.user.email = email;
        c.ok(null);
    }

    /** UserUpdateAcatarBean{aliyunMediaId} carrying the uploaded image URL. */
    static void updateAvatar(Call c) {
        String url = c.str("aliyunMediaId", "avatar", "url");
        if (empty(url)) {
            c.fail(500, "avatar is empty");
            return;
        }
        c.user.avatar = url;
        c.ok(url);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}

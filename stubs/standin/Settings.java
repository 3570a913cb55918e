// Stand-in settings: the values the outside-SDK stand-ins in stubs/ answer with. Each is a Java
// system property "standin.<key>" (e.g. -Dstandin.qq.openid=...), read when used, with a default.
// Keys: wechat.code; qq.openid, qq.token, qq.nickname; weibo.uid, weibo.token;
// location.latitude, location.longitude, location.city, location.citycode, location.street,
// location.address; ezviz.cameras (camera or device ids, comma separated), ezviz.usercode.
package standin;

public final class Settings {

    private Settings() {
    }

    public static String get(String key, String def) {
        return System.getProperty("standin." + key, def);
    }

    public static double number(String key, double def) {
        String value = get(key, null);
        return value == null ? def : Double.parseDouble(value);
    }
}

// Stands in for the app server's database: everything the server keeps, in plain Java collections,
// in memory, and written to a file after each change when the server is started with one.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Store implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A user account. headImgId is an uploaded image (0: none). */
    public static class User implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public String phone = "";
        public String nickName = "";
        public int sex;
        public long headImgId;
        public String signature = "";
        public int cityId;
        public long createTime;

        /** What the app asks of a profile before it counts as complete: a nickname and a photo. */
        public boolean isComplete() {
            return !nickName.isEmpty() && headImgId != 0;
        }
    }

    /** An uploaded image; kind is the upload URL's type (0 user photo, 1 story picture, 2 pet photo). */
    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public int kind;
        public String contentType;
        public byte[] data;
        public long userId;
        public long createTime;
    }

    /** A splash screen or banner: shown from start to end (absolute times, ms). */
    public static class Banner implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public long imgId;
        public long start;
        public long end;
        public boolean onlyOneTime;
    }

    /** One reported statistic (StatReport): its STAT_TYPE name and its serialized record. */
    public static class Stat implements Serializable {
        private static final long serialVersionUID = 1L;
        public long time;
        public long userId;
        public String type;
        public byte[] data;
    }

    public final Map<Long, User> users = new LinkedHashMap<>();
    /** SID to user id. */
    public final Map<String, Long> sessions = new HashMap<>();
    /** "SNS_TYPE:openId" to user id. */
    public final Map<String, Long> snsAccounts = new HashMap<>();
    /** Phone number to the last SMS code sent to it and not yet used. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** GUIDs given to devices. */
    public final Set<String> guids = new HashSet<>();
    public final Map<Long, Image> images = new LinkedHashMap<>();
    public final List<Banner> splashes = new ArrayList<>();
    public long splashUpdated;
    public final List<Banner> ads = new ArrayList<>();
    public long adsUpdated;
    public final List<Stat> stats = new ArrayList<>();

    private long nextUserId = 10001;
    private long nextImageId = 1;

    private transient File file;
    private transient SecureRandom random;

    /** The store kept in file, or a new one (file null: memory only). */
    public static Store open(File file) throws IOException, ClassNotFoundException {
        Store store = new Store();
        if (file != null && file.length() > 0) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                store = (Store) in.readObject();
            }
        }
        store.file = file;
        store.random = new SecureRandom();
        return store;
    }

    public synchronized void save() throws IOException {
        if (file == null) {
            return;
        }
        File temp = new File(file.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(this);
        }
        if (!temp.renameTo(file)) {
            throw new IOException("can't replace " + file);
        }
    }

    public User addUser() {
        User user = new User();
        user.id = nextUserId++;
        user.createTime = System.currentTimeMillis();
        users.put(user.id, user);
        return user;
    }

    public User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** The user of a session, or null for an unknown or empty SID. */
    public User userBySession(String sid) {
        Long id = sessions.get(sid);
        return id == null ? null : users.get(id);
    }

    public String newSession(User user) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user.id);
        return sid;
    }

    public String newGuid() {
        String guid = UUID.randomUUID().toString();
        guids.add(guid);
        return guid;
    }

    /** A new six-digit code for phone; it replaces any code sent before. */
    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** True when code is the one last sent to phone; a matching code is used up. */
    public boolean takeSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    public Image addImage(int kind, String contentType, byte[] data, long userId) {
        Image image = new Image();
        image.id = nextImageId++;
        image.kind = kind;
        image.contentType = contentType;
        image.data = data;
        image.userId = userId;
        image.createTime = System.currentTimeMillis();
        images.put(image.id, image);
        return image;
    }
}

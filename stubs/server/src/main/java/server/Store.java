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
import java.util.LinkedHashSet;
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

    /** An uploaded image; kind is the upload URL's type (0 user photo, 1 story picture, 2 pet photo), 3 the operator's, 4 a chat picture. */
    public static class Image implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public int kind;
        public String contentType;
        public byte[] data;
        public long userId;
        public long createTime;
    }

    /** A splash screen or banner: shown from start to end (absolute times, ms); a banner's tap opens its link. */
    public static class Banner implements Serializable {
        private static final long serialVersionUID = 1L;
        public int id;
        public long imgId;
        public String link = "";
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

    /** A release of the app: its version, what is new in it (list) and its package (apk, null: none). */
    public static class Release implements Serializable {
        private static final long serialVersionUID = 1L;
        public int versionCode;
        public String versionName = "";
        public String list = "";
        public byte[] apk;
    }

    /** A user's service address: the ModelPROTO.UserAddrNew the app saved, and whether it is the default. */
    public static class Address implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public long userId;
        public byte[] data;
        public int isDefault;
    }

    /**
     * A user's pet, with the fields of CommonDataProto.PetInfo the app edits: birth is yyyyMM, feed
     * the food ids joined by commas; 0 and "" mean unset.
     */
    public static class Pet implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public long userId;
        public String nickName = "";
        public long headImgId;
        public int sex;
        public String birth = "";
        public int breedId;
        public int petType;
        public int petWeight;
        public float petWeightNew;
        public int height;
        public int breadth;
        public int bodylength;
        public int color;
        public int sterile;
        public int isbreed;
        public int sale;
        public String feed = "";
        public String remark = "";
    }

    /** A lost-pet tag bound to a pet: the owner's phone and message for whoever finds the pet. */
    public static class Tag implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public long petId;
        public long userId;
        public String phone = "";
        public String message = "";
    }

    /** One scan of a bound tag. */
    public static class Scan implements Serializable {
        private static final long serialVersionUID = 1L;
        public long tagId;
        public long time;
    }

    /** A story: its text and picture ids, its author, its topic (0: none), its likes and replies. */
    public static class Story implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public long userId;
        public String content = "";
        public final List<Long> imgIds = new ArrayList<>();
        public int subjectId;
        public long createTime;
        /** The users who like the story, in the order they liked it. */
        public final Set<Long> praisedBy = new LinkedHashSet<>();
        /** The replies, oldest first. */
        public final List<Reply> replies = new ArrayList<>();
        /** The users who reported the story. */
        public final Set<Long> reportedBy = new HashSet<>();
    }

    /** A reply to a story; reReplyUserId is the user it answers (0: the story itself). */
    public static class Reply implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public long userId;
        public String text = "";
        public long reReplyUserId;
        public long createTime;
    }

    /** What a user wrote with FeedbackReport (userId 0: not logged in). */
    public static class Feedback implements Serializable {
        private static final long serialVersionUID = 1L;
        public long time;
        public long userId;
        public String content;
    }

    /** A chat message (Rong, the chat server's stand-in): from a user, or from a notice sender such as "comment", to a user. */
    public static class Chat implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        /** The conversation type, as the chat stand-in names it ("private"). */
        public String type;
        public String from;
        public String to;
        /** The message type's object name, e.g. "RC:TxtMsg". */
        public String objectName;
        public byte[] data;
        public long time;
    }

    /** A system notice from the operator to every user: its title, text, link ("" none), picture (0 none), time (ms). */
    public static class Notice implements Serializable {
        private static final long serialVersionUID = 1L;
        public long id;
        public String title = "";
        public String text = "";
        public String link = "";
        public long imgId;
        public long time;
    }

    /** Where a user was, and when (ms): its last known place, or the walk it announced. */
    public static class Spot implements Serializable {
        private static final long serialVersionUID = 1L;
        public double latitude;
        public double longitude;
        public long time;
    }

    /**
     * A coupon: value in thousandths of the currency unit, last day (ms). userId 0: its code has not
     * been redeemed yet.
     */
    public static class Coupon implements Serializable {
        private static final long serialVersionUID = 1L;
        public String code = "";
        public String name = "";
        public long fee;
        public long endTime;
        public long userId;
        public boolean used;
    }

    /** A home service a user booked: its price in thousandths of the currency unit, its start (ms). */
    public static class DoorOrder implements Serializable {
        private static final long serialVersionUID = 1L;
        public String id = "";
        public long userId;
        public String serviceName = "";
        public long fee;
        public long startTime;
        public String address = "";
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
    /** The app's releases; the version file offers the newest. */
    public final List<Release> releases = new ArrayList<>();
    /** Who follows whom: a user id to the ids it follows, in the order followed. */
    public final Map<Long, Set<Long>> follows = new HashMap<>();
    /** Feedback sent with FeedbackReport. */
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** Stories by id, oldest first. */
    public final Map<Long, Story> stories = new LinkedHashMap<>();
    /** How often each topic's stories were opened (GetSubjectFeedsList's first page), by topic id. */
    public final Map<Integer, Integer> subjectViews = new HashMap<>();
    public final Map<Long, Address> addresses = new LinkedHashMap<>();
    public final Map<Long, Pet> pets = new LinkedHashMap<>();
    /** Bound tags by tag number; a tag that is not here is unbound. */
    public final Map<Long, Tag> tags = new LinkedHashMap<>();
    public final List<Scan> scans = new ArrayList<>();
    /** Chat messages, oldest first. */
    public final List<Chat> chats = new ArrayList<>();
    /** "user|type:target" to the last chat message id when the user read, or removed, that conversation. */
    public final Map<String, Long> chatRead = new HashMap<>();
    public final Map<String, Long> chatRemoved = new HashMap<>();
    /** The notices told to each user ("notice:noticeId:user"). */
    public final Set<String> chatNoticed = new HashSet<>();
    /** Each user's last known place, from the location its nearby and walk requests carry. */
    public final Map<Long, Spot> places = new LinkedHashMap<>();
    /** Each user's last announced dog walk (PublishWalkDog). */
    public final Map<Long, Spot> walks = new LinkedHashMap<>();
    /**
     * Each pet's health checks, oldest first: a ModelPROTO.PetExamineFullInfo each, whose
     * examineInfo.id is the check's id.
     */
    public final Map<Long, List<byte[]>> examines = new HashMap<>();
    /** The shops that do health checks, as the reports list them: a ModelPROTO.ShopInfo each. */
    public final List<byte[]> checkShops = new ArrayList<>();
    /** Each service type's introduction: a ModelPROTO.ServiceDescModel. */
    public final Map<String, byte[]> serviceDescs = new HashMap<>();
    /** The coupons, redeemed or waiting for their code. */
    public final List<Coupon> coupons = new ArrayList<>();
    /** The home services booked, oldest first. */
    public final List<DoorOrder> doorOrders = new ArrayList<>();
    /** The operator's system notices, oldest first; a notice's id is its place in this list, from 1. */
    public final List<Notice> notices = new ArrayList<>();

    private long nextUserId = 10001;
    private long nextImageId = 1;
    private long nextStoryId = 1;
    private long nextReplyId = 1;
    private long nextAddressId = 1;
    private long nextPetId = 1;

    private long nextChatId = 1;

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

    /** The ids user follows (an empty set for none); changes to it are kept. */
    public Set<Long> followed(long userId) {
        return follows.computeIfAbsent(userId, id -> new LinkedHashSet<>());
    }

    public boolean isFollowing(long userId, long targetId) {
        Set<Long> ids = follows.get(userId);
        return ids != null && ids.contains(targetId);
    }

    /** The users who follow userId, in the order of their accounts. */
    public List<User> followers(long userId) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (isFollowing(user.id, userId)) {
                list.add(user);
            }
        }
        return list;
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

    public Address addAddress(long userId) {
        Address address = new Address();
        address.id = nextAddressId++;
        address.userId = userId;
        addresses.put(address.id, address);
        return address;
    }

    public Pet addPet(long userId) {
        Pet pet = new Pet();
        pet.id = nextPetId++;
        pet.userId = userId;
        pets.put(pet.id, pet);
        return pet;
    }

    public List<Pet> petsOf(long userId) {
        List<Pet> result = new ArrayList<>();
        for (Pet pet : pets.values()) {
            if (pet.userId == userId) {
                result.add(pet);
            }
        }
        return result;
    }

    /** The tag bound to a pet, or null. */
    public Tag tagOfPet(long petId) {
        for (Tag tag : tags.values()) {
            if (tag.petId == petId) {
                return tag;
            }
        }
        return null;
    }

    public Story addStory(long userId, String content, List<Long> imgIds, int subjectId) {
        Story story = new Story();
        story.id = nextStoryId++;
        story.userId = userId;
        story.content = content;
        story.imgIds.addAll(imgIds);
        story.subjectId = subjectId;
        story.createTime = System.currentTimeMillis();
        stories.put(story.id, story);
        return story;
    }

    public Reply addReply(Story story, long userId, String text, long reReplyUserId) {
        Reply reply = new Reply();
        reply.id = nextReplyId++;
        reply.userId = userId;
        reply.text = text;
        reply.reReplyUserId = reReplyUserId;
        reply.createTime = System.currentTimeMillis();
        story.replies.add(reply);
        return reply;
    }

    public Chat addChat(String type, String from, String to, String objectName, byte[] data) {
        Chat chat = new Chat();
        chat.id = nextChatId++;
        chat.type = type;
        chat.from = from;
        chat.to = to;
        chat.objectName = objectName;
        chat.data = data;
        chat.time = System.currentTimeMillis();
        chats.add(chat);
        return chat;
    }

    /** The id of the latest chat message (0: none). */
    public long lastChatId() {
        return nextChatId - 1;
    }
}

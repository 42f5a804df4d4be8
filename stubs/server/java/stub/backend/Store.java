/*
 * Stand-in backend (README, "Stand-ins"): the in-memory data of the server while it runs, and
 * the JSON views the app reads (keys are the app's entry field names, api.md A.1).
 */
package stub.backend;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Holds all of the server's state in memory while it runs: entity classes whose non-transient
 * fields become JSON through fields(), the collections that hold them, the IM queues and
 * invitations, and area and industry tables seeded in the constructor. Lookups scan the
 * collections in order. user(), userByHx(), topic() and group(int) throw ApiError when nothing
 * matches, while userByMobile(), group(String) and firstDream() return null. The profile views
 * build on each other: publicProfile() extends simple(), and profile() adds the hxPassword,
 * balance and alipayUserId fields to publicProfile().
 */
class Store {

    static class User {
        int userId;
        String hxUserName;
        String hxPassword;
        String userName;
        String mobile;
        String nickName;
        String userIcon;
        String sign;
        int sex;
        String birthday;
        double balance;
        int level;
        String alipayUserId;
        String dreamCode;
        String qrCode;
        int registerStep = 1;
        int provinceId;
        String provinceName;
        int cityId;
        String cityName;
        int districtId;
        String districtName;
        String createdDate;
        String updatedDate;
        // server-side only
        transient String password;
        transient String alipayTarget;
        transient int matchStatus = 1;
        transient final Set<Integer> friends = new HashSet<>();
        transient final int[] conceal = {0, 0, 0, 1, 0};
    }

    static class Dream {
        int dreamId;
        int userId;
        int dreamType;
        String idea;
        int industryId;
        int secondIndustryId;
        String industryName;
        String occupationName;
        int duration;
        int provinceId;
        String provinceName;
        int cityId;
        String cityName;
        int districtId;
        String districtName;
        String createdDate;
        String updatedDate;
    }

    static class Topic {
        int topicId;
        int userId;
        int circleType;
        int topicType;
        String topicTitle;
        String topicContent;
        String coverImg;
        String videoUrl;
        String articleUrl;
        String voiceUrl;
        double price;
        String groupId;
        int activated = 1;
        String createdDate;
        String updatedDate;
        transient long time;
        transient List<String> images = new ArrayList<>();
    }

    static class Comment {
        int commentId;
        int fromUserId;
        int topicId;
        int commentType;
        String commentContent;
        int toUserId;
        String createdDate;
        String updatedDate;
    }

    static class Like {
        int likeId;
        int userId;
        int topicId;
        int likeType;
    }

    static class Collect {
        int collectId;
        int userId;
        int collectType;
        int relationId;
        String collectTitle;
        int activated = 1;
        int deleted;
        String createdDate;
        String updatedDate;
    }

    static class Group {
        int groupId;
        String hxGroupId;
        String groupName;
        int groupType;
        int managerId;
        String groupQrCode;
        int isOpen;
        int numberLimit;
        String createdDate;
        transient String extension;
        transient final List<Integer> members = new ArrayList<>();
    }

    static class Blacklist {
        int blacklistId;
        int fromUserId;
        int toUserId;
        int type;
    }

    static class Order {
        String orderId;
        double amount;
        int orderType;
        int paymentChannel;
        int relationId;
        int userId;
        String description;
        int status;
        String createdDate;
        String updatedDate;
    }

    static class Match {
        int matchId;
        transient int ownerId;
        int userId;
        int matchUserId;
        int matchPercentage;
        int status;
        int message;
        String expiredDate;
        transient long expires;
        transient long time;
    }

    static class StoredFile {
        final String contentType;
        final byte[] data;

        StoredFile(String contentType, byte[] data) {
            this.contentType = contentType;
            this.data = data;
        }
    }

    static class Area {
        final String name;
        final String code;
        final String parentCode;
        final int level;

        Area(String name, String code, String parentCode, int level) {
            this.name = name;
            this.code = code;
            this.parentCode = parentCode;
            this.level = level;
        }
    }

    static class Industry {
        final int typeId;
        final String typeName;
        final int parentId;

        Industry(int typeId, String typeName, int parentId) {
            this.typeId = typeId;
            this.typeName = typeName;
            this.parentId = parentId;
        }
    }

    final String baseUrl;
    private int nextId = 1;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final List<String[]> launches = new ArrayList<>();
    final List<Dream> dreams = new ArrayList<>();
    final List<Topic> topics = new ArrayList<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    final List<Collect> collects = new ArrayList<>();
    final List<Group> groups = new ArrayList<>();
    final List<Blacklist> blacklists = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Set<String> paidTopics = new HashSet<>();
    final List<Match> matches = new ArrayList<>();
    final List<Map<String, String>> complaints = new ArrayList<>();
    final Set<String> invites = new HashSet<>();
    final Map<String, StoredFile> files = new HashMap<>();
    final Map<String, Area> areas = new LinkedHashMap<>();
    final Map<Integer, Industry> industries = new LinkedHashMap<>();
    // IM: token -> hx name, the live token of each hx name, the queue of each hx name, invitations
    final Map<String, String> tokens = new HashMap<>();
    final Map<String, String> liveToken = new HashMap<>();
    final Map<String, List<Object>> queues = new HashMap<>();
    final Map<String, Map<String, String>> invitations = new HashMap<>();

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        String[][] areaData = {
                {"110000", "北京市", "110100", "北京市", "110101", "东城区", "110102", "西城区", "110105", "朝阳区", "110108", "海淀区"},
                {"310000", "上海市", "310100", "上海市", "310101", "黄浦区", "310104", "徐汇区", "310115", "浦东新区"},
                {"440000", "广东省", "440100", "广州市", "440103", "荔湾区", "440104", "越秀区", "440106", "天河区"},
                {"440000", "广东省", "440300", "深圳市", "440303", "罗湖区", "440304", "福田区", "440305", "南山区"},
                {"330000", "浙江省", "330100", "杭州市", "330102", "上城区", "330106", "西湖区", "330108", "滨江区"},
                {"330000", "浙江省", "330200", "宁波市", "330203", "海曙区", "330212", "鄞州区"},
                {"510000", "四川省", "510100", "成都市", "510104", "锦江区", "510105", "青羊区", "510107", "武侯区"},
        };
        for (String[] row : areaData) {
            areas.put(row[0], new Area(row[1], row[0], null, 2));
            areas.put(row[2], new Area(row[3], row[2], row[0], 3));
            for (int i = 4; i < row.length; i += 2) areas.put(row[i], new Area(row[i + 1], row[i], row[2], 4));
        }
        String[][] industryData = {
                {"互联网", "软件开发", "产品经理", "UI设计"},
                {"金融", "银行", "证券", "保险"},
                {"教育", "教师", "职业培训"},
                {"医疗健康", "医生", "护士", "心理咨询"},
                {"文化传媒", "记者", "编辑", "摄影"},
                {"餐饮", "厨师", "咖啡师"},
        };
        for (int i = 0; i < industryData.length; i++) {
            int parent = (i + 1) * 100;
            industries.put(parent, new Industry(parent, industryData[i][0], 0));
            for (int j = 1; j < industryData[i].length; j++) {
                industries.put(parent + j, new Industry(parent + j, industryData[i][j], parent));
            }
        }
    }

    int nextId() {
        return nextId++;
    }

    static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    static String now() {
        return iso(System.currentTimeMillis());
    }

    User user(int userId) throws BackendServer.ApiError {
        User u = users.get(userId);
        if (u == null) throw BackendServer.ApiError.fail("用户不存在");
        return u;
    }

    User userByHx(String hx) throws BackendServer.ApiError {
        for (User u : users.values()) {
            if (u.hxUserName.equals(hx)) return u;
        }
        throw BackendServer.ApiError.fail("用户不存在");
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) return u;
        }
        return null;
    }

    Topic topic(int topicId) throws BackendServer.ApiError {
        for (Topic t : topics) {
            if (t.topicId == topicId) return t;
        }
        throw BackendServer.ApiError.fail("话题不存在");
    }

    Group group(String hxGroupId) {
        for (Group g : groups) {
            if (g.hxGroupId.equals(hxGroupId)) return g;
        }
        return null;
    }

    Group group(int groupId) throws BackendServer.ApiError {
        for (Group g : groups) {
            if (g.groupId == groupId) return g;
        }
        throw BackendServer.ApiError.fail("群组不存在");
    }

    Dream firstDream(int userId) {
        for (Dream d : dreams) {
            if (d.userId == userId) return d;
        }
        return null;
    }

    /** Whether `from` has put `to` on its black list of the given type. */
    boolean blocked(int from, int to, int type) {
        for (Blacklist b : blacklists) {
            if (b.fromUserId == from && b.toUserId == to && b.type == type) return true;
        }
        return false;
    }

    /** Adds an event to the IM queue of a user. */
    void push(String hx, Object event) {
        List<Object> queue = queues.get(hx);
        if (queue == null) queues.put(hx, queue = new ArrayList<>());
        queue.add(event);
    }

    /** Stores uploaded bytes and gives back the URL they are served at, with the file's extension. */
    String saveFile(String filename, String contentType, byte[] data) {
        String ext = "";
        int dot = filename == null ? -1 : filename.lastIndexOf('.');
        if (dot >= 0 && dot > filename.lastIndexOf('/')) ext = filename.substring(dot).toLowerCase();
        String name = "f" + nextId() + ext;
        String type = contentTypeOf(ext);
        if (type == null) type = contentType == null || contentType.startsWith("multipart/") ? "application/octet-stream" : contentType;
        files.put(name, new StoredFile(type, data));
        return baseUrl + "files/" + name;
    }

    private static String contentTypeOf(String ext) {
        switch (ext) {
            case ".jpg": case ".jpeg": return "image/jpeg";
            case ".png": return "image/png";
            case ".gif": return "image/gif";
            case ".webp": return "image/webp";
            case ".mp4": return "video/mp4";
            case ".mp3": return "audio/mpeg";
            case ".amr": return "audio/amr";
            case ".html": case ".htm": return "text/html; charset=utf-8";
            default: return null;
        }
    }

    // ---- views ----

    /** The JSON fields of an entity (its non-transient fields), to add computed ones to. */
    static Map<String, Object> fields(Object entity) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Field f : entity.getClass().getDeclaredFields()) {
            if (Modifier.isTransient(f.getModifiers()) || Modifier.isStatic(f.getModifiers())) continue;
            try {
                m.put(f.getName(), f.get(entity));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    /** The fields of UserSimpleProfile (and the public part of UserProfile) of a user. */
    Map<String, Object> simple(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.userId);
        m.put("hxUserName", u.hxUserName);
        m.put("userName", u.userName);
        m.put("mobile", u.mobile);
        m.put("nickName", u.nickName);
        m.put("dcNickName", u.nickName);
        m.put("userIcon", u.userIcon);
        m.put("sign", u.sign);
        m.put("sex", u.sex);
        m.put("birthday", u.birthday);
        m.put("level", u.level);
        m.put("provinceId", u.provinceId);
        m.put("provinceName", u.provinceName);
        m.put("cityId", u.cityId);
        m.put("cityName", u.cityName);
        m.put("districtId", u.districtId);
        m.put("districtName", u.districtName);
        m.put("occupationName", occupation(u.userId));
        m.put("dreamCode", u.dreamCode);
        m.put("qrCode", u.qrCode);
        return m;
    }

    /** A profile as another user sees it: no IM password, no money. */
    Map<String, Object> publicProfile(User u) {
        Map<String, Object> m = simple(u);
        m.put("registerStep", u.registerStep);
        m.put("hasDream", firstDream(u.userId) == null ? 0 : 1);
        m.put("lifeAlbumList", album(u.userId, 2));
        m.put("dreamAlbumList", album(u.userId, 1));
        List<Dream> list = new ArrayList<>();
        for (Dream d : dreams) {
            if (d.userId == u.userId) list.add(d);
        }
        m.put("dreamList", list);
        m.put("createdDate", u.createdDate);
        m.put("updatedDate", u.updatedDate);
        return m;
    }

    /** The user's own full profile (login, profile changes). */
    Map<String, Object> profile(User u) {
        Map<String, Object> m = publicProfile(u);
        m.put("hxPassword", u.hxPassword);
        m.put("balance", u.balance);
        m.put("alipayUserId", u.alipayUserId);
        return m;
    }

    String occupation(int userId) {
        Dream d = firstDream(userId);
        if (d == null) return null;
        return d.dreamType == 2 ? d.occupationName : d.idea;
    }

    private List<Map<String, Object>> album(int userId, int circleType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = topics.size() - 1; i >= 0 && list.size() < 9; i--) {
            Topic t = topics.get(i);
            if (t.userId != userId || t.circleType != circleType) continue;
            List<String> urls = new ArrayList<>(t.images);
            if (urls.isEmpty() && t.coverImg != null) urls.add(t.coverImg);
            for (String url : urls) {
                if (list.size() < 9) list.add(image(t, url, list.size()));
            }
        }
        return list;
    }

    private static Map<String, Object> image(Topic t, String url, int index) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("imageId", t.topicId * 100 + index);
        m.put("topicId", t.topicId);
        m.put("imageUrl", url);
        m.put("bigimageUrl", url);
        m.put("activated", 1);
        m.put("deleted", 0);
        m.put("createdDate", t.createdDate);
        m.put("updatedDate", t.updatedDate);
        return m;
    }

    /** A topic with its author, images, comments, likes and the flags of the viewer. */
    Map<String, Object> topicView(Topic t, int viewerId) {
        Map<String, Object> m = fields(t);
        User author = users.get(t.userId);
        if (author != null) {
            m.put("hxUserName", author.hxUserName);
            m.put("nickName", author.nickName);
            m.put("userIcon", author.userIcon);
        }
        List<Map<String, Object>> images = new ArrayList<>();
        for (String url : t.images) images.add(image(t, url, images.size()));
        m.put("imageUrls", images);
        List<Map<String, Object>> commentList = new ArrayList<>();
        for (Comment c : comments) {
            if (c.topicId == t.topicId) commentList.add(commentView(c));
        }
        m.put("commentList", commentList);
        List<Map<String, Object>> likeList = new ArrayList<>();
        List<Map<String, Object>> dislikeList = new ArrayList<>();
        boolean liked = false;
        boolean disliked = false;
        for (Like l : likes) {
            if (l.topicId != t.topicId) continue;
            (l.likeType == 1 ? likeList : dislikeList).add(likeView(l));
            if (l.userId == viewerId) {
                if (l.likeType == 1) liked = true;
                else disliked = true;
            }
        }
        m.put("likeList", likeList);
        m.put("dislikeList", dislikeList);
        m.put("commentCount", commentList.size());
        m.put("likeCount", likeList.size());
        m.put("dislikeCount", dislikeList.size());
        m.put("countGoodAppraise", likeList.size());
        m.put("countBadAppraise", dislikeList.size());
        int collectCount = 0;
        boolean collected = false;
        for (Collect c : collects) {
            if (c.relationId != t.topicId) continue;
            collectCount++;
            if (c.userId == viewerId) collected = true;
        }
        m.put("collectCount", collectCount);
        m.put("isLiked", liked);
        m.put("isDisliked", disliked);
        m.put("isCollected", collected);
        m.put("isPayed", t.userId == viewerId || paidTopics.contains(viewerId + ":" + t.topicId));
        return m;
    }

    Map<String, Object> commentView(Comment c) {
        Map<String, Object> m = fields(c);
        User from = users.get(c.fromUserId);
        if (from != null) {
            m.put("fromNickName", from.nickName);
            m.put("fromUserIcon", from.userIcon);
            m.put("fromHxUserName", from.hxUserName);
        }
        User to = users.get(c.toUserId);
        if (to != null) {
            m.put("toNickName", to.nickName);
            m.put("toUserIcon", to.userIcon);
            m.put("toHxUserName", to.hxUserName);
        }
        return m;
    }

    private Map<String, Object> likeView(Like l) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("likeId", l.likeId);
        m.put("userId", l.userId);
        m.put("topicId", l.topicId);
        m.put("likeType", l.likeType);
        User u = users.get(l.userId);
        if (u != null) {
            m.put("nickName", u.nickName);
            m.put("userIcon", u.userIcon);
            m.put("hxUserName", u.hxUserName);
        }
        return m;
    }

    /** GroupInfo with its memberList. */
    Map<String, Object> groupView(Group g) {
        Map<String, Object> m = fields(g);
        List<Map<String, Object>> members = new ArrayList<>();
        for (int id : g.members) {
            User u = users.get(id);
            if (u == null) continue;
            Map<String, Object> member = simple(u);
            member.put("fromUserId", u.userId);
            members.add(member);
        }
        m.put("memberList", members);
        return m;
    }

    /** The IM's view of a group (PROTOCOL.md): the extension defaults to the members' names and icons. */
    Map<String, Object> imGroup(Group g) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("groupId", g.hxGroupId);
        m.put("groupName", g.groupName);
        User owner = users.get(g.managerId);
        m.put("owner", owner == null ? null : owner.hxUserName);
        List<String> members = new ArrayList<>();
        Map<String, Map<String, String>> ext = new LinkedHashMap<>();
        for (int id : g.members) {
            User u = users.get(id);
            if (u == null) continue;
            members.add(u.hxUserName);
            Map<String, String> entry = new LinkedHashMap<>();
            entry.put("nickName", u.nickName);
            entry.put("userIcon", u.userIcon);
            ext.put(u.hxUserName, entry);
        }
        m.put("extension", g.extension != null ? g.extension : BackendServer.GSON.toJson(ext));
        m.put("members", members);
        return m;
    }
}

// Part of the stand-in for the app's server: puts the operator's content into a store file, as the
// maker would on its server; the server then answers it as it answers the rest. Run it while no
// server uses the file:
//
//   java -cp stubs/server/target/server.jar server.AddContent STORE_FILE KIND ARGS...
//
// with one of the kinds of USAGE. Times are "yyyy-MM-dd HH:mm" (this machine's zone), prices in the
// currency unit ("58.00"); a user is named by phone number. A health check's regions are repeated
// groups of four arguments; an empty PROBLEM marks the region as found fine. Pictures are kept in
// the store and go into the stored answers as the server's path (/img/N), which the server answers
// with its address.
package server;

import com.lorbelia.protocol.ModelPROTO;

import java.io.File;
import java.math.BigDecimal;
import java.net.URLConnection;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

public class AddContent {

    private static final String USAGE = "usage: AddContent STORE_FILE KIND ARGS..., one of\n"
            + "  notice TITLE TEXT [LINK] [PICTURE_FILE]\n"
            + "  banner PICTURE_FILE LINK\n"
            + "  splash PICTURE_FILE START END\n"
            + "  check PHONE PET_NAME TIME SCORE WEIGHT BEFORE_PICTURE AFTER_PICTURE [REGION_ID REGION_NAME PROBLEM ADVICE]...\n"
            + "  shop ADDRESS PHONE [PICTURE_FILE PICTURE_FILE]\n"
            + "  service TYPE NAME PRICE [NAME PRICE]...\n"
            + "  coupon CODE NAME VALUE VALID_UNTIL\n"
            + "  order PHONE SERVICE PRICE TIME ADDRESS";

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            usage();
        }
        Store store = Store.open(new File(args[0]));
        switch (args[1]) {
            case "notice":
                notice(store, args);
                break;
            case "banner":
                banner(store, args);
                break;
            case "splash":
                splash(store, args);
                break;
            case "check":
                check(store, args);
                break;
            case "shop":
                shop(store, args);
                break;
            case "service":
                service(store, args);
                break;
            case "coupon":
                coupon(store, args);
                break;
            case "order":
                order(store, args);
                break;
            default:
                usage();
        }
        store.save();
    }

    private static void usage() {
        System.err.println(USAGE);
        System.exit(2);
    }

    private static void notice(Store store, String[] args) throws Exception {
        if (args.length < 4) {
            usage();
        }
        Store.Notice notice = new Store.Notice();
        notice.id = store.notices.size() + 1;
        notice.title = args[2];
        notice.text = args[3];
        if (args.length > 4) {
            notice.link = args[4];
        }
        if (args.length > 5) {
            notice.imgId = picture(store, args[5]);
        }
        notice.time = System.currentTimeMillis();
        store.notices.add(notice);
        System.out.println("Notice " + notice.id + " added to " + args[0]);
    }

    /** A banner of the Services tab, shown from now on; a tap opens its link. */
    private static void banner(Store store, String[] args) throws Exception {
        if (args.length != 4) {
            usage();
        }
        Store.Banner banner = new Store.Banner();
        banner.id = store.ads.size() + 1;
        banner.imgId = picture(store, args[2]);
        banner.link = args[3];
        banner.start = System.currentTimeMillis();
        banner.end = Long.MAX_VALUE / 2;
        store.ads.add(banner);
        store.adsUpdated = banner.start;
        System.out.println("Banner " + banner.id + " added to " + args[0]);
    }

    private static void splash(Store store, String[] args) throws Exception {
        if (args.length != 5) {
            usage();
        }
        Store.Banner splash = new Store.Banner();
        splash.id = store.splashes.size() + 1;
        splash.imgId = picture(store, args[2]);
        splash.start = time(args[3]);
        splash.end = time(args[4]);
        store.splashes.add(splash);
        store.splashUpdated = System.currentTimeMillis();
        System.out.println("Splash " + splash.id + " added to " + args[0]);
    }

    /** A health check of a user's pet; its id follows the highest one kept. */
    private static void check(Store store, String[] args) throws Exception {
        if (args.length < 9 || (args.length - 9) % 4 != 0) {
            usage();
        }
        Store.Pet pet = null;
        for (Store.Pet each : store.petsOf(user(store, args[2]).id)) {
            if (each.nickName.equals(args[3])) {
                pet = each;
            }
        }
        if (pet == null) {
            fail("no pet " + args[3] + " of " + args[2]);
        }
        int id = 0;
        for (List<byte[]> checks : store.examines.values()) {
            for (byte[] data : checks) {
                id = Math.max(id, ModelPROTO.PetExamineFullInfo.parser().parsePartialFrom(data).getExamineInfo().getId());
            }
        }
        ModelPROTO.PetExamineFullInfo.Builder check = ModelPROTO.PetExamineFullInfo.newBuilder();
        check.getExamineInfoBuilder().setId(id + 1).setCreateTime(time(args[4])).setScore(Integer.parseInt(args[5]))
                .setWeight(Double.parseDouble(args[6])).setBeforepic(path(store, args[7])).setAfterpic(path(store, args[8]));
        check.getRegionPicInfoBuilder().setPicwidth(750).setPicheight(1000);
        for (int i = 9; i < args.length; i += 4) {
            int status = args[i + 2].isEmpty() ? 0 : 1;
            check.getRegionPicInfoBuilder().addPetRegionList(ModelPROTO.PetRegionModel.newBuilder()
                    .setId(Integer.parseInt(args[i])).setRegionName(args[i + 1]).setStatus(status));
            if (status == 1) {
                check.addProblemRegionList(ModelPROTO.PetExamineRegionModel.newBuilder().setExamineId(id + 1)
                        .setRegionId(Integer.parseInt(args[i])).setRegionName(args[i + 1]).setStatus(status)
                        .setProblemDesc(args[i + 2]).setSuggestDesc(args[i + 3]));
            }
        }
        store.examines.computeIfAbsent(pet.id, key -> new ArrayList<>()).add(check.build().toByteArray());
        System.out.println("Health check " + (id + 1) + " of " + args[3] + " added to " + args[0]);
    }

    /** A shop that does health checks; the report shows two pictures of it. */
    private static void shop(Store store, String[] args) throws Exception {
        if (args.length != 4 && args.length != 6) {
            usage();
        }
        ModelPROTO.ShopInfo.Builder shop = ModelPROTO.ShopInfo.newBuilder().setAddr(args[2]).setTel(args[3]);
        for (int i = 4; i < args.length; i++) {
            shop.addPicList(path(store, args[i]));
        }
        store.checkShops.add(shop.build().toByteArray());
        System.out.println("Shop " + store.checkShops.size() + " added to " + args[0]);
    }

    /** A service type's introduction with its goods and prices; it replaces the type's earlier one. */
    private static void service(Store store, String[] args) throws Exception {
        if (args.length < 5 || args.length % 2 == 0) {
            usage();
        }
        ModelPROTO.ServiceDescModel.Builder desc = ModelPROTO.ServiceDescModel.newBuilder();
        for (int i = 3; i < args.length; i += 2) {
            desc.addSkuList(ModelPROTO.SimpleSku.newBuilder().setSkuName(args[i]).setFee(fee(args[i + 1])));
        }
        store.serviceDescs.put(args[2], desc.build().toByteArray());
        System.out.println("Service " + args[2] + " added to " + args[0]);
    }

    /** A coupon whose code waits to be redeemed. */
    private static void coupon(Store store, String[] args) throws Exception {
        if (args.length != 6) {
            usage();
        }
        Store.Coupon coupon = new Store.Coupon();
        coupon.code = args[2];
        coupon.name = args[3];
        coupon.fee = fee(args[4]);
        coupon.endTime = time(args[5]);
        store.coupons.add(coupon);
        System.out.println("Coupon " + coupon.code + " added to " + args[0]);
    }

    /** A home service a user booked. */
    private static void order(Store store, String[] args) throws Exception {
        if (args.length != 7) {
            usage();
        }
        Store.DoorOrder order = new Store.DoorOrder();
        order.id = String.valueOf(store.doorOrders.size() + 1);
        order.userId = user(store, args[2]).id;
        order.serviceName = args[3];
        order.fee = fee(args[4]);
        order.startTime = time(args[5]);
        order.address = args[6];
        store.doorOrders.add(order);
        System.out.println("Door order " + order.id + " added to " + args[0]);
    }

    private static void fail(String message) {
        System.err.println(message);
        System.exit(2);
    }

    private static Store.User user(Store store, String phone) {
        Store.User user = store.userByPhone(phone);
        if (user == null) {
            fail("no user with phone " + phone);
        }
        return user;
    }

    /** "yyyy-MM-dd HH:mm" in this machine's zone, in ms. */
    private static long time(String text) {
        return LocalDateTime.parse(text, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** A price in the currency unit, in thousandths. */
    private static long fee(String price) {
        return new BigDecimal(price).movePointRight(3).longValueExact();
    }

    /** A picture file kept as an image, as the server's path to it. */
    private static String path(Store store, String file) throws Exception {
        return "/img/" + picture(store, file);
    }

    /** Keeps a picture file as an image the server serves (kind 3: the operator's) and gives its id. */
    static long picture(Store store, String path) throws Exception {
        File file = new File(path);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return store.addImage(3, type == null ? "image/jpeg" : type, Files.readAllBytes(file.toPath()), 0).id;
    }
}

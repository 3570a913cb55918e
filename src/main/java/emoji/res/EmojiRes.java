/*
 * Holds the integer identifiers the rest of the program uses to refer to images, layouts, views
 * and styled attributes, with one nested class per kind. Callers read the constants directly, for
 * example EmojiRes.Drawable.emoji_delete, and nothing is computed at run time. Within each kind
 * the values are distinct, but declaration order does not always follow value order. Callers must
 * therefore name a constant rather than derive it from a neighbour. The Styleable group pairs an
 * attribute array with index constants that must stay aligned with it.
 */
package emoji.res;

/**
 * Every member is a static nested class, so the outer class acts only as a namespace and no
 * instance is needed to read any value.
 */
public final class EmojiRes {
    /**
     * Every field is a static final int set from a literal, which makes it a compile-time
     * constant. The Java compiler copies the value into each class that reads it, so after editing
     * a number here every user must be recompiled or it keeps the old value.
     */
    public static final class Drawable {
        public static final int aio_face_indicator = 2130837509;
        public static final int aio_face_indicator_current = 2130837510;
        /**
         * The emoji images run from here through emoji_2764, with values rising by exactly one per
         * line, from 2130837548 to 2130837736. The name suffixes skip but the values do not:
         * emoji_1f47a is 2130837611 and emoji_1f47c on the next line is 2130837612, so the gap
         * between two values says nothing about their names.
         */
        public static final int emoji_1f302 = 2130837548;
        public static final int emoji_1f31f = 2130837549;
        public static final int emoji_1f380 = 2130837550;
        public static final int emoji_1f3a9 = 2130837551;
        public static final int emoji_1f3bd = 2130837552;
        public static final int emoji_1f3c3 = 2130837553;
        public static final int emoji_1f440 = 2130837554;
        public static final int emoji_1f442 = 2130837555;
        public static final int emoji_1f443 = 2130837556;
        public static final int emoji_1f444 = 2130837557;
        public static final int emoji_1f445 = 2130837558;
        public static final int emoji_1f446 = 2130837559;
        public static final int emoji_1f447 = 2130837560;
        public static final int emoji_1f448 = 2130837561;
        public static final int emoji_1f449 = 2130837562;
        public static final int emoji_1f44a = 2130837563;
        public static final int emoji_1f44b = 2130837564;
        public static final int emoji_1f44c = 2130837565;
        public static final int emoji_1f44d = 2130837566;
        public static final int emoji_1f44e = 2130837567;
        public static final int emoji_1f44f = 2130837568;
        public static final int emoji_1f450 = 2130837569;
        public static final int emoji_1f451 = 2130837570;
        public static final int emoji_1f452 = 2130837571;
        public static final int emoji_1f453 = 2130837572;
        public static final int emoji_1f454 = 2130837573;
        public static final int emoji_1f455 = 2130837574;
        public static final int emoji_1f456 = 2130837575;
        public static final int emoji_1f457 = 2130837576;
        public static final int emoji_1f458 = 2130837577;
        public static final int emoji_1f459 = 2130837578;
        public static final int emoji_1f45a = 2130837579;
        public static final int emoji_1f45b = 2130837580;
        public static final int emoji_1f45c = 2130837581;
        public static final int emoji_1f45d = 2130837582;
        public static final int emoji_1f45e = 2130837583;
        public static final int emoji_1f45f = 2130837584;
        public static final int emoji_1f460 = 2130837585;
        public static final int emoji_1f461 = 2130837586;
        public static final int emoji_1f462 = 2130837587;
        public static final int emoji_1f463 = 2130837588;
        public static final int emoji_1f464 = 2130837589;
        public static final int emoji_1f465 = 2130837590;
        public static final int emoji_1f466 = 2130837591;
        public static final int emoji_1f467 = 2130837592;
        public static final int emoji_1f468 = 2130837593;
        public static final int emoji_1f469 = 2130837594;
        public static final int emoji_1f46a = 2130837595;
        public static final int emoji_1f46b = 2130837596;
        public static final int emoji_1f46c = 2130837597;
        public static final int emoji_1f46d = 2130837598;
        public static final int emoji_1f46e = 2130837599;
        public static final int emoji_1f46f = 2130837600;
        public static final int emoji_1f470 = 2130837601;
        public static final int emoji_1f471 = 2130837602;
        public static final int emoji_1f472 = 2130837603;
        public static final int emoji_1f473 = 2130837604;
        public static final int emoji_1f474 = 2130837605;
        public static final int emoji_1f475 = 2130837606;
        public static final int emoji_1f476 = 2130837607;
        public static final int emoji_1f477 = 2130837608;
        public static final int emoji_1f478 = 2130837609;
        public static final int emoji_1f479 = 2130837610;
        public static final int emoji_1f47a = 2130837611;
        public static final int emoji_1f47c = 2130837612;
        public static final int emoji_1f47d = 2130837613;
        public static final int emoji_1f47f = 2130837614;
        public static final int emoji_1f480 = 2130837615;
        public static final int emoji_1f481 = 2130837616;
        public static final int emoji_1f482 = 2130837617;
        public static final int emoji_1f483 = 2130837618;
        public static final int emoji_1f484 = 2130837619;
        public static final int emoji_1f485 = 2130837620;
        public static final int emoji_1f486 = 2130837621;
        public static final int emoji_1f487 = 2130837622;
        public static final int emoji_1f48b = 2130837623;
        public static final int emoji_1f48c = 2130837624;
        public static final int emoji_1f48d = 2130837625;
        public static final int emoji_1f48e = 2130837626;
        public static final int emoji_1f48f = 2130837627;
        public static final int emoji_1f491 = 2130837628;
        public static final int emoji_1f493 = 2130837629;
        public static final int emoji_1f494 = 2130837630;
        public static final int emoji_1f495 = 2130837631;
        public static final int emoji_1f496 = 2130837632;
        public static final int emoji_1f497 = 2130837633;
        public static final int emoji_1f498 = 2130837634;
        public static final int emoji_1f499 = 2130837635;
        public static final int emoji_1f49a = 2130837636;
        public static final int emoji_1f49b = 2130837637;
        public static final int emoji_1f49c = 2130837638;
        public static final int emoji_1f49e = 2130837639;
        public static final int emoji_1f4a2 = 2130837640;
        public static final int emoji_1f4a4 = 2130837641;
        public static final int emoji_1f4a5 = 2130837642;
        public static final int emoji_1f4a6 = 2130837643;
        public static final int emoji_1f4a7 = 2130837644;
        public static final int emoji_1f4a8 = 2130837645;
        public static final int emoji_1f4a9 = 2130837646;
        public static final int emoji_1f4aa = 2130837647;
        public static final int emoji_1f4ab = 2130837648;
        public static final int emoji_1f4ac = 2130837649;
        public static final int emoji_1f4ad = 2130837650;
        public static final int emoji_1f4bc = 2130837651;
        public static final int emoji_1f525 = 2130837652;
        public static final int emoji_1f600 = 2130837653;
        public static final int emoji_1f601 = 2130837654;
        public static final int emoji_1f602 = 2130837655;
        public static final int emoji_1f603 = 2130837656;
        public static final int emoji_1f604 = 2130837657;
        public static final int emoji_1f605 = 2130837658;
        public static final int emoji_1f606 = 2130837659;
        public static final int emoji_1f607 = 2130837660;
        public static final int emoji_1f608 = 2130837661;
        public static final int emoji_1f609 = 2130837662;
        public static final int emoji_1f60a = 2130837663;
        public static final int emoji_1f60b = 2130837664;
        public static final int emoji_1f60c = 2130837665;
        public static final int emoji_1f60d = 2130837666;
        public static final int emoji_1f60e = 2130837667;
        public static final int emoji_1f60f = 2130837668;
        public static final int emoji_1f610 = 2130837669;
        public static final int emoji_1f611 = 2130837670;
        public static final int emoji_1f612 = 2130837671;
        public static final int emoji_1f613 = 2130837672;
        public static final int emoji_1f614 = 2130837673;
        public static final int emoji_1f615 = 2130837674;
        public static final int emoji_1f616 = 2130837675;
        public static final int emoji_1f617 = 2130837676;
        public static final int emoji_1f618 = 2130837677;
        public static final int emoji_1f619 = 2130837678;
        public static final int emoji_1f61a = 2130837679;
        public static final int emoji_1f61b = 2130837680;
        public static final int emoji_1f61c = 2130837681;
        public static final int emoji_1f61d = 2130837682;
        public static final int emoji_1f61e = 2130837683;
        public static final int emoji_1f61f = 2130837684;
        public static final int emoji_1f620 = 2130837685;
        public static final int emoji_1f621 = 2130837686;
        public static final int emoji_1f622 = 2130837687;
        public static final int emoji_1f623 = 2130837688;
        public static final int emoji_1f624 = 2130837689;
        public static final int emoji_1f625 = 2130837690;
        public static final int emoji_1f626 = 2130837691;
        public static final int emoji_1f627 = 2130837692;
        public static final int emoji_1f628 = 2130837693;
        public static final int emoji_1f629 = 2130837694;
        public static final int emoji_1f62a = 2130837695;
        public static final int emoji_1f62b = 2130837696;
        public static final int emoji_1f62c = 2130837697;
        public static final int emoji_1f62d = 2130837698;
        public static final int emoji_1f62e = 2130837699;
        public static final int emoji_1f62f = 2130837700;
        public static final int emoji_1f630 = 2130837701;
        public static final int emoji_1f631 = 2130837702;
        public static final int emoji_1f632 = 2130837703;
        public static final int emoji_1f633 = 2130837704;
        public static final int emoji_1f634 = 2130837705;
        public static final int emoji_1f635 = 2130837706;
        public static final int emoji_1f636 = 2130837707;
        public static final int emoji_1f637 = 2130837708;
        public static final int emoji_1f638 = 2130837709;
        public static final int emoji_1f639 = 2130837710;
        public static final int emoji_1f63a = 2130837711;
        public static final int emoji_1f63b = 2130837712;
        public static final int emoji_1f63c = 2130837713;
        public static final int emoji_1f63d = 2130837714;
        public static final int emoji_1f63e = 2130837715;
        public static final int emoji_1f63f = 2130837716;
        public static final int emoji_1f640 = 2130837717;
        public static final int emoji_1f645 = 2130837718;
        public static final int emoji_1f646 = 2130837719;
        public static final int emoji_1f647 = 2130837720;
        public static final int emoji_1f648 = 2130837721;
        public static final int emoji_1f649 = 2130837722;
        public static final int emoji_1f64a = 2130837723;
        public static final int emoji_1f64b = 2130837724;
        public static final int emoji_1f64c = 2130837725;
        public static final int emoji_1f64d = 2130837726;
        public static final int emoji_1f64e = 2130837727;
        public static final int emoji_1f64f = 2130837728;
        public static final int emoji_1f6b6 = 2130837729;
        /**
         * The values keep rising by one across the change in suffix length, so emoji_261d is
         * 2130837730, directly after emoji_1f6b6 at 2130837729.
         */
        public static final int emoji_261d = 2130837730;
        public static final int emoji_263a = 2130837731;
        public static final int emoji_270a = 2130837732;
        public static final int emoji_270b = 2130837733;
        public static final int emoji_270c = 2130837734;
        public static final int emoji_2728 = 2130837735;
        public static final int emoji_2764 = 2130837736;
        /**
         * At 2130837737 this closes the contiguous emoji run. The next Drawable value,
         * ic_emoji_nature_light, is 2130837751, so 13 values between them are not declared in this
         * class.
         */
        public static final int emoji_delete = 2130837737;
        /**
         * Although declared after the emoji run, this sits just below it in value (2130837547
         * against 2130837548 for emoji_1f302), so source position is no guide to value.
         */
        public static final int emo_radio_btn = 2130837547;
        /**
         * Each ic_emoji_ category is a triple of base, _activated and _normal on three consecutive
         * values, here 2130837751, 2130837752 and 2130837753. Six such triples fill 2130837751 to
         * 2130837768 without gaps.
         */
        public static final int ic_emoji_nature_light = 2130837751;
        public static final int ic_emoji_nature_light_activated = 2130837752;
        public static final int ic_emoji_nature_light_normal = 2130837753;
        public static final int ic_emoji_objects_light = 2130837754;
        public static final int ic_emoji_objects_light_activated = 2130837755;
        public static final int ic_emoji_objects_light_normal = 2130837756;
        public static final int ic_emoji_people_light = 2130837757;
        public static final int ic_emoji_people_light_activated = 2130837758;
        public static final int ic_emoji_people_light_normal = 2130837759;
        public static final int ic_emoji_places_light = 2130837760;
        public static final int ic_emoji_places_light_activated = 2130837761;
        public static final int ic_emoji_places_light_normal = 2130837762;
        public static final int ic_emoji_recent_light = 2130837763;
        public static final int ic_emoji_recent_light_activated = 2130837764;
        public static final int ic_emoji_recent_light_normal = 2130837765;
        public static final int ic_emoji_symbols_light = 2130837766;
        public static final int ic_emoji_symbols_light_activated = 2130837767;
        public static final int ic_emoji_symbols_light_normal = 2130837768;
        /**
         * Both standalone images, 2130837773 and 2130837824, lie apart from the triples above and
         * the orca_ run below, so no contiguity may be assumed around them.
         */
        public static final int ic_launcher = 2130837773;
        public static final int keyboard_background_holo = 2130837824;
        /**
         * The orca_ images occupy 30 consecutive values, from 2130837949 to 2130837978. Wherever a
         * _normal and _pressed pair exists, the pressed one is one higher, as with 2130837949 here
         * and 2130837950 for orca_attach_camera_pressed.
         */
        public static final int orca_attach_camera_normal = 2130837949;
        public static final int orca_attach_camera_pressed = 2130837950;
        public static final int orca_attach_location_normal = 2130837951;
        public static final int orca_attach_location_pressed = 2130837952;
        public static final int orca_attach_photo_normal = 2130837953;
        public static final int orca_attach_photo_pressed = 2130837954;
        public static final int orca_attachments_arrow = 2130837955;
        public static final int orca_attachments_arrow_reversed = 2130837956;
        public static final int orca_composer_divider_horizontal = 2130837957;
        public static final int orca_composer_divider_vertical = 2130837958;
        public static final int orca_composer_popup_active_normal = 2130837959;
        public static final int orca_composer_popup_active_pressed = 2130837960;
        public static final int orca_composer_popup_normal = 2130837961;
        public static final int orca_composer_popup_pressed = 2130837962;
        public static final int orca_composer_tab = 2130837963;
        public static final int orca_composer_tab_active = 2130837964;
        public static final int orca_composer_tab_dark = 2130837965;
        public static final int orca_composer_tab_pressed = 2130837966;
        public static final int orca_composer_top_divider = 2130837967;
        /**
         * The backspace and more images each come as a back layer and a front layer, and only the
         * front layer has a _pressed variant.
         */
        public static final int orca_emoji_backspace_back_normal = 2130837968;
        public static final int orca_emoji_backspace_front_normal = 2130837969;
        public static final int orca_emoji_backspace_front_pressed = 2130837970;
        /**
         * Five category images on consecutive values 2130837971 to 2130837975, a set separate from
         * the ic_emoji_ triples.
         */
        public static final int orca_emoji_category_cars = 2130837971;
        public static final int orca_emoji_category_nature = 2130837972;
        public static final int orca_emoji_category_objects = 2130837973;
        public static final int orca_emoji_category_people = 2130837974;
        public static final int orca_emoji_category_punctuation = 2130837975;
        public static final int orca_emoji_more_back_normal = 2130837976;
        public static final int orca_emoji_more_front_normal = 2130837977;
        public static final int orca_emoji_more_front_pressed = 2130837978;
        /**
         * The highest value in Drawable, 2130838133, well above the orca_ run that ends at
         * 2130837978.
         */
        public static final int sym_keyboard_delete_holo_dark = 2130838133;
    }

    /**
     * Three consecutive values, 2130968644 to 2130968646, and like the images they are inlined
     * into callers at compile time.
     */
    public static final class Layout {
        public static final int emojicon_grid = 2130968644;
        public static final int emojicon_item = 2130968645;
        public static final int emojicons = 2130968646;
    }

    /**
     * The five values are distinct and consecutive, from 2131427693 to 2131427697. They lie
     * outside the Drawable and Layout ranges, so none equals an image or layout identifier
     * declared here.
     */
    public static final class Id {
        public static final int Emoji_GridView = 2131427693;
        public static final int emojicon_icon = 2131427694;
        public static final int emojicon_image = 2131427695;
        public static final int emojis_pager = 2131427696;
        public static final int emojis_indicator = 2131427697;
    }

    /**
     * The Emojicon array holds attribute identifiers, while each Emojicon_ constant is a position
     * within that array rather than an identifier.
     */
    public static final class Styleable {
        /**
         * Unlike the int fields, this array is not a compile-time constant. The final modifier
         * fixes only the reference, so its elements can still be reassigned at run time, and
         * readers share this one array object. Its four entries are consecutive, 2130771990 to
         * 2130771993.
         */
        public static final int[] Emojicon = {2130771990, 2130771991, 2130771992, 2130771993};
        /**
         * Index 0 selects Emojicon[0], which is 2130771990. The indices 0 to 3 cover the array
         * exactly, so adding an attribute means appending to the array and declaring index 4 in
         * the same order.
         */
        public static final int Emojicon_emojiconSize = 0;
        /**
         * Index 1 selects Emojicon[1], which is 2130771991. Reordering the array without
         * renumbering these indices would make each lookup read a different attribute.
         */
        public static final int Emojicon_emojiconTextStart = 1;
        /**
         * Index 2 selects Emojicon[2], which is 2130771992.
         */
        public static final int Emojicon_emojiconTextLength = 2;
        /**
         * Index 3 is the last valid position and selects Emojicon[3], which is 2130771993. An
         * index of 4 or more used on this array throws ArrayIndexOutOfBoundsException.
         */
        public static final int Emojicon_emojiconUseSystemDefault = 3;
    }
}

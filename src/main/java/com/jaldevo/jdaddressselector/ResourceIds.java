/*
 * Holds fixed integer ids in three nested groups, Layout, Id and Style, each field a public static
 * final int. There are no methods and no state, so code reads the constants directly, as in
 * ResourceIds.Id.textViewCity. The values are literals rather than references to a generated R
 * class, so they stay the same when resources change. Because they are compile-time constants, the
 * compiler copies them into each class that reads them, so a changed value takes effect only in
 * callers that are recompiled.
 */
package com.jaldevo.jdaddressselector;

/**
 * Resource Ids Accessor.
 */
public final class ResourceIds
{
    /**
     * Seventeen layout ids, listed so that names run alphabetically and values rise together. The
     * fifteen entries from notification_action onward are consecutive, each one more than the one
     * above.
     */
    public static final class Layout
    {
        /**
         * address_selector and item_area are the only layout ids without the notification_ prefix,
         * and their values are adjacent neither to each other nor to the notification run.
         */
        public static final int address_selector                        = 2131361877;
        public static final int item_area                               = 2131361919;
        public static final int notification_action                     = 2131361970;
        public static final int notification_action_tombstone           = 2131361971;
        public static final int notification_media_action               = 2131361972;
        public static final int notification_media_cancel_action        = 2131361973;
        public static final int notification_template_big_media         = 2131361974;
        public static final int notification_template_big_media_custom  = 2131361975;
        public static final int notification_template_big_media_narrow  = 2131361976;
        public static final int notification_template_big_media_narrow_custom = 2131361977;
        public static final int notification_template_custom_big        = 2131361978;
        public static final int notification_template_icon_group        = 2131361979;
        public static final int notification_template_lines_media       = 2131361980;
        public static final int notification_template_media             = 2131361981;
        public static final int notification_template_media_custom      = 2131361982;
        public static final int notification_template_part_chronometer  = 2131361983;
        public static final int notification_template_part_time         = 2131361984;
    }
    /**
     * Forty-eight view ids, again listed so that names run alphabetically and values rise
     * together, so a new entry lands in the same place by either order.
     */
    public static final class Id
    {
        /**
         * action0 holds the smallest value in this group and top, at the end, the largest. The
         * gaps between neighbours vary, so a value cannot be worked out from its position.
         */
        public static final int action0                                 = 2131230727;
        public static final int action_container                        = 2131230735;
        public static final int action_divider                          = 2131230737;
        public static final int action_image                            = 2131230738;
        public static final int action_text                             = 2131230744;
        public static final int actions                                 = 2131230745;
        public static final int async                                   = 2131230757;
        public static final int blocking                                = 2131230764;
        public static final int bottom                                  = 2131230765;
        public static final int cancel_action                           = 2131230855;
        public static final int chronometer                             = 2131230866;
        public static final int end                                     = 2131230910;
        public static final int end_padder                              = 2131230911;
        public static final int forever                                 = 2131230932;
        public static final int icon                                    = 2131230992;
        public static final int icon_group                              = 2131230993;
        public static final int imageViewCheckMark                      = 2131230999;
        public static final int indicator                               = 2131231027;
        public static final int info                                    = 2131231028;
        public static final int italic                                  = 2131231031;
        public static final int layout_tab                              = 2131231068;
        public static final int left                                    = 2131231085;
        public static final int line1                                   = 2131231087;
        public static final int line3                                   = 2131231088;
        public static final int listView                                = 2131231093;
        public static final int media_actions                           = 2131231110;
        public static final int none                                    = 2131231126;
        public static final int normal                                  = 2131231127;
        public static final int notification_background                 = 2131231128;
        public static final int notification_main_column                = 2131231129;
        public static final int notification_main_column_container      = 2131231130;
        public static final int progressBar                             = 2131231152;
        public static final int right                                   = 2131231182;
        public static final int right_icon                              = 2131231183;
        public static final int right_side                              = 2131231184;
        public static final int start                                   = 2131231231;
        public static final int status_bar_latest_event_content         = 2131231235;
        public static final int tag_transition_group                     = 2131231241;
        public static final int text                                    = 2131231242;
        public static final int text2                                   = 2131231243;
        public static final int textView                                = 2131231246;
        /**
         * These four ids carry the names of the four model types Province, City, County and Street
         * and have consecutive values. They are listed alphabetically as City, County, Province,
         * Street.
         */
        public static final int textViewCity                            = 2131231247;
        public static final int textViewCounty                          = 2131231248;
        public static final int textViewProvince                        = 2131231249;
        public static final int textViewStreet                          = 2131231250;
        public static final int time                                    = 2131231260;
        public static final int title                                   = 2131231261;
        public static final int top                                     = 2131231267;
    }
    /**
     * Sixteen style ids. Unlike the other groups, values do not rise down the list: the first
     * three are larger than the TextAppearance entries that follow, so value order cannot be
     * assumed here.
     */
    public static final class Style
    {
        public static final int Animation_Bottom_Dialog                 = 2131689480;
        public static final int bottom_dialog                           = 2131689882;
        public static final int tab                                     = 2131689898;
        /**
         * Names use underscores where Android style names use dots, as fields in a generated R
         * class do. The ten TextAppearance_Compat_Notification entries have consecutive values in
         * the order listed.
         */
        public static final int TextAppearance_Compat_Notification       = 2131689739;
        public static final int TextAppearance_Compat_Notification_Info = 2131689740;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131689741;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131689742;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689743;
        public static final int TextAppearance_Compat_Notification_Media = 2131689744;
        public static final int TextAppearance_Compat_Notification_Time = 2131689745;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131689746;
        public static final int TextAppearance_Compat_Notification_Title = 2131689747;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131689748;
        /**
         * These two values are one apart; Widget_Support_CoordinatorLayout below is not adjacent
         * to them.
         */
        public static final int Widget_Compat_NotificationActionContainer = 2131689866;
        public static final int Widget_Compat_NotificationActionText = 2131689867;
        /**
         * Last style entry. Fields are read by name, so their order in the group has no effect on
         * lookups.
         */
        public static final int Widget_Support_CoordinatorLayout        = 2131689879;
    }
}

/*
 * Fixed int IDs for string resources. Nothing here computes them, so each literal must equal the
 * ID of that string in the packaged resources.
 */
package com.renvivex.libvui;

/**
 * string 资源 ID
 */
public final class StringRes {


    public static final int button_cancel = 2131623965;
    public static final int button_ok = 2131623966;
    /**
     * dial_num_0 through dial_num_9 are consecutive, 2131623969 to 2131623978, so in these values
     * dial_num_0 + d equals the constant for digit d. dial_num_back follows at 2131623979.
     */
    public static final int dial_num_0 = 2131623969;
    public static final int dial_num_1 = 2131623970;
    public static final int dial_num_2 = 2131623971;
    public static final int dial_num_3 = 2131623972;
    public static final int dial_num_4 = 2131623973;
    public static final int dial_num_5 = 2131623974;
    public static final int dial_num_6 = 2131623975;
    public static final int dial_num_7 = 2131623976;
    public static final int dial_num_8 = 2131623977;
    public static final int dial_num_9 = 2131623978;
    public static final int dial_num_back = 2131623979;
    public static final int loading = 2131623994;
    public static final int make_sure_same_lan = 2131623995;
    public static final int network_error_sub_tips = 2131624004;
    public static final int network_error_tips = 2131624005;
    /**
     * The qrcode entries run without gaps from 2131624007 to 2131624017, in name order.
     */
    public static final int qrcode_create_info = 2131624007;
    public static final int qrcode_create_sub_info = 2131624008;
    public static final int qrcode_error_info = 2131624009;
    public static final int qrcode_error_retry = 2131624010;
    public static final int qrcode_info_share = 2131624011;
    public static final int qrcode_info_share_sub = 2131624012;
    public static final int qrcode_lock = 2131624013;
    public static final int qrcode_network_unavailable = 2131624014;
    public static final int qrcode_pwd_hint = 2131624015;
    public static final int qrcode_pwd_info_title = 2131624016;
    public static final int qrcode_unlock = 2131624017;
    /**
     * This pair follows qrcode_unlock after a gap of 47 IDs, starting at 2131624065.
     */
    public static final int upload_file_note = 2131624065;
    public static final int upload_file_title = 2131624066;

}

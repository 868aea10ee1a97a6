package com.telvinix.bluetoothmicspeaker.mic.to.speaker.bluetooth.mobile.mictospeaker.bluetoothspeaker;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int activity_slide_from_left = 0x7f01000c;
        public static final int activity_slide_from_right = 0x7f01000d;
        public static final int activity_slide_to_left = 0x7f01000e;
        public static final int activity_slide_to_right = 0x7f01000f;

        private anim() {
        }
    }

    public static final class color {
        public static final int bgcolor = 0x7f050021;
        public static final int black = 0x7f050022;
        public static final int bottom_color = 0x7f050023;
        public static final int colorPrimaryDark = 0x7f050037;
        public static final int ic_launcher_background = 0x7f050084;
        public static final int ic_launcher_splash_background = 0x7f050085;
        public static final int native_ad_text_bg_color = 0x7f05025f;
        public static final int native_bg_color = 0x7f050260;
        public static final int native_border_color = 0x7f050261;
        public static final int native_install_btn_color = 0x7f050262;
        public static final int native_install_btn_press_color = 0x7f050263;
        public static final int native_rating_empty_color = 0x7f050264;
        public static final int native_rating_fill_color = 0x7f050265;
        public static final int native_text_color_summery = 0x7f050266;
        public static final int native_text_color_title = 0x7f050267;
        public static final int ra_hts = 0x7f050273;
        public static final int ra_hts_transparent = 0x7f050274;
        public static final int transparent = 0x7f050287;
        public static final int volColour = 0x7f050288;
        public static final int white = 0x7f050289;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ad_banner_height = 0x7f06034a;
        public static final int ad_bottom_margin = 0x7f06034b;
        public static final int ad_margin_below = 0x7f06034c;
        public static final int ad_native_height = 0x7f06034d;
        public static final int ad_rectangle_height = 0x7f06034e;
        public static final int ad_side_margin = 0x7f06034f;
        public static final int normalPadding = 0x7f060538;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ad_free = 0x7f070055;
        public static final int arrow = 0x7f070059;
        public static final int audio_ic = 0x7f07005a;
        public static final int back = 0x7f07005d;
        public static final int bg = 0x7f07005e;
        public static final int bg_list_item = 0x7f07005f;
        public static final int bg_main_button = 0x7f070060;
        public static final int bg_recording_button = 0x7f070061;
        public static final int bg_start_mic = 0x7f070062;
        public static final int bg_stop_mic = 0x7f070063;
        public static final int bg_use_mic = 0x7f070064;
        public static final int bg_use_mic_1 = 0x7f070065;
        public static final int bt = 0x7f070066;
        public static final int button_bg = 0x7f07006f;
        public static final int button_bg_circle = 0x7f070070;
        public static final int button_bg_setting = 0x7f070071;
        public static final int consent = 0x7f07009e;
        public static final int custom_progress_drawable = 0x7f07009f;
        public static final int custom_thumb_drawable = 0x7f0700a0;
        public static final int dialog_bg = 0x7f0700a6;
        public static final int enter = 0x7f0700a7;
        public static final int help_screen = 0x7f0700aa;
        public static final int history_1 = 0x7f0700ab;
        public static final int hold_speak_2_btn = 0x7f0700ac;
        public static final int ic_close = 0x7f0700b4;
        public static final int ic_licenses = 0x7f0700b6;
        public static final int ic_privacy = 0x7f0700be;
        public static final int ic_rate = 0x7f0700bf;
        public static final int ic_s_arrow = 0x7f0700c0;
        public static final int ic_search = 0x7f0700c1;
        public static final int ic_share = 0x7f0700c2;
        public static final int icon_down = 0x7f0700c4;
        public static final int icon_item_audio = 0x7f0700c5;
        public static final int icon_item_hold = 0x7f0700c6;
        public static final int icon_item_mic = 0x7f0700c7;
        public static final int icon_rate = 0x7f0700c8;
        public static final int icon_volume = 0x7f0700c9;
        public static final int indicator_dot_grey = 0x7f0700ca;
        public static final int indicator_dot_white = 0x7f0700cb;
        public static final int intro1 = 0x7f0700cc;
        public static final int intro2 = 0x7f0700cd;
        public static final int intro3 = 0x7f0700ce;
        public static final int intro4 = 0x7f0700cf;
        public static final int main_hold_to_speak = 0x7f0700d8;
        public static final int menu = 0x7f0700e3;
        public static final int mic = 0x7f0700ed;
        public static final int mic_2 = 0x7f0700ee;
        public static final int mic_ic = 0x7f0700ef;
        public static final int mic_off = 0x7f0700f0;
        public static final int mic_on = 0x7f0700f1;
        public static final int microphone_effect_black = 0x7f0700f2;
        public static final int microphone_effect_white = 0x7f0700f3;
        public static final int minus = 0x7f0700f4;
        public static final int mp3_bg = 0x7f0700f5;
        public static final int music_ic = 0x7f070100;
        public static final int music_play_icn = 0x7f070101;
        public static final int music_stop_icn = 0x7f070102;
        public static final int native_ad_background = 0x7f070103;
        public static final int native_install_btn_normal = 0x7f070104;
        public static final int native_install_btn_press = 0x7f070105;
        public static final int native_install_btn_selector = 0x7f070106;
        public static final int pause = 0x7f070117;
        public static final int play = 0x7f070118;
        public static final int player_music_play_icn = 0x7f070119;
        public static final int player_music_stop_icn = 0x7f07011a;
        public static final int plus = 0x7f07011b;
        public static final int rate_us = 0x7f07011c;
        public static final int rec_ic = 0x7f07011d;
        public static final int rec_start_mic = 0x7f07011e;
        public static final int rec_stop = 0x7f07011f;
        public static final int record = 0x7f070120;
        public static final int record_audio = 0x7f070121;
        public static final int record_audio_btn = 0x7f070122;
        public static final int record_h = 0x7f070123;
        public static final int record_hold = 0x7f070124;
        public static final int recorded_audio = 0x7f070125;
        public static final int recording_pause = 0x7f070126;
        public static final int recording_play = 0x7f070127;
        public static final int recordings_ic = 0x7f070128;
        public static final int records_ic = 0x7f070129;
        public static final int ringtone = 0x7f07012a;
        public static final int save = 0x7f07012b;
        public static final int search_bg = 0x7f07012c;
        public static final int seek_30 = 0x7f07012d;
        public static final int settings = 0x7f07012e;
        public static final int share = 0x7f07012f;
        public static final int splash_txt = 0x7f070130;
        public static final int start_hold_speak = 0x7f070131;
        public static final int start_hold_speak_h = 0x7f070132;
        public static final int start_hold_to_speak = 0x7f070133;
        public static final int start_icn = 0x7f070134;
        public static final int stop_icn = 0x7f070135;
        public static final int tick = 0x7f070139;
        public static final int title_ic = 0x7f07013a;
        public static final int to_bt_speaker_bg = 0x7f07013b;
        public static final int transparent_bg = 0x7f07013e;
        public static final int volume = 0x7f07013f;
        public static final int volume_seekarc = 0x7f070140;
        public static final int wave = 0x7f070141;

        private drawable() {
        }
    }

    public static final class font {
        public static final int aero = 0x7f080000;
        public static final int agencyb = 0x7f080001;
        public static final int aldopc = 0x7f080002;
        public static final int birthstone_regular = 0x7f080003;
        public static final int mulish_bold = 0x7f080004;
        public static final int mulish_regular = 0x7f080005;
        public static final int roboto_reg = 0x7f080006;

        private font() {
        }
    }

    public static final class id {
        public static final int action_factor1 = 0x7f09003e;
        public static final int action_factor2 = 0x7f09003f;
        public static final int action_factor4 = 0x7f090040;
        public static final int action_factor6 = 0x7f090041;
        public static final int ad_advertiser = 0x7f09004b;
        public static final int ad_app_icon = 0x7f09004c;
        public static final int ad_body = 0x7f09004d;
        public static final int ad_call_to_action = 0x7f09004e;
        public static final int ad_headline = 0x7f09004f;
        public static final int ad_layout = 0x7f090050;
        public static final int ad_layout_rectangle_banner = 0x7f090051;
        public static final int ad_media = 0x7f090052;
        public static final int ad_price = 0x7f090053;
        public static final int ad_stars = 0x7f090054;
        public static final int ad_store = 0x7f090055;
        public static final int aiv_bluetooth = 0x7f090059;
        public static final int aiv_enter = 0x7f09005a;
        public static final int aiv_help = 0x7f09005b;
        public static final int animation_view = 0x7f090063;
        public static final int app_ll_center = 0x7f090066;
        public static final int app_main_layout = 0x7f090067;
        public static final int app_rel_header = 0x7f090068;
        public static final int app_rel_main = 0x7f090069;
        public static final int audioRecordView = 0x7f09006d;
        public static final int author = 0x7f09006e;
        public static final int background = 0x7f090074;
        public static final int bottom = 0x7f09007b;
        public static final int bottom_separator = 0x7f09007c;
        public static final int btn_exit = 0x7f090087;
        public static final int btn_rate_now = 0x7f090088;
        public static final int cancel = 0x7f09008d;
        public static final int container = 0x7f0900b6;
        public static final int current_time = 0x7f0900bf;
        public static final int dialog_conform_btn_no = 0x7f0900d1;
        public static final int dialog_conform_btn_yes = 0x7f0900d2;
        public static final int dialog_conform_header_layout = 0x7f0900d3;
        public static final int dialog_conform_message_layout = 0x7f0900d4;
        public static final int dialog_conform_txt_header = 0x7f0900d5;
        public static final int dialog_conform_txt_message = 0x7f0900d6;
        public static final int done = 0x7f0900df;
        public static final int fileName = 0x7f0900fd;
        public static final int holdToSpeak = 0x7f09011f;
        public static final int img_ad_free = 0x7f09012b;
        public static final int indicator_container = 0x7f09012e;
        public static final int info_rel_header = 0x7f090130;
        public static final int item1 = 0x7f090135;
        public static final int item2 = 0x7f090136;
        public static final int item3 = 0x7f090137;
        public static final int item4 = 0x7f090138;
        public static final int ivRecStart = 0x7f09013a;
        public static final int ivSave = 0x7f09013b;
        public static final int ivSetRingtone = 0x7f09013c;
        public static final int ivShare = 0x7f09013d;
        public static final int iv_ad_free = 0x7f09013e;
        public static final int iv_app_version = 0x7f09013f;
        public static final int iv_arrow = 0x7f090140;
        public static final int iv_back = 0x7f090141;
        public static final int iv_history = 0x7f090142;
        public static final int iv_history1 = 0x7f090143;
        public static final int iv_history2 = 0x7f090144;
        public static final int iv_history3 = 0x7f090145;
        public static final int iv_hold_to_speak = 0x7f090146;
        public static final int iv_icon = 0x7f090147;
        public static final int iv_license_arrow = 0x7f090148;
        public static final int iv_mic = 0x7f090149;
        public static final int iv_privacy_policy_arrow = 0x7f09014a;
        public static final int iv_rate = 0x7f09014b;
        public static final int iv_rate_arrow = 0x7f09014c;
        public static final int iv_record_start = 0x7f09014d;
        public static final int iv_record_stop = 0x7f09014e;
        public static final int iv_recording = 0x7f09014f;
        public static final int iv_setting = 0x7f090150;
        public static final int iv_share_arrow = 0x7f090151;
        public static final int iv_stop_recording = 0x7f090152;
        public static final int iv_transparent = 0x7f090153;
        public static final int iv_user_consent = 0x7f090154;
        public static final int iv_vol_down = 0x7f090155;
        public static final int iv_vol_up = 0x7f090156;
        public static final int iv_wave = 0x7f090157;
        public static final int level_bars = 0x7f090160;
        public static final int lin_main_data = 0x7f090162;
        public static final int list = 0x7f090166;
        public static final int list_all = 0x7f090168;
        public static final int list_ar = 0x7f090169;
        public static final int list_hts = 0x7f09016a;
        public static final int ll_ad_free = 0x7f09016c;
        public static final int ll_hold_to_record = 0x7f09016d;
        public static final int ll_item1 = 0x7f09016e;
        public static final int ll_item2 = 0x7f09016f;
        public static final int ll_item3 = 0x7f090170;
        public static final int ll_item4 = 0x7f090171;
        public static final int ll_licenses = 0x7f090172;
        public static final int ll_live_microphone = 0x7f090173;
        public static final int ll_middle = 0x7f090174;
        public static final int ll_music_list = 0x7f090175;
        public static final int ll_privacy_policy = 0x7f090176;
        public static final int ll_rate = 0x7f090177;
        public static final int ll_record_audio = 0x7f090178;
        public static final int ll_setting = 0x7f090179;
        public static final int ll_share_app = 0x7f09017a;
        public static final int ll_start_service = 0x7f09017b;
        public static final int ll_stop_service = 0x7f09017c;
        public static final int ll_top = 0x7f09017d;
        public static final int ll_user_consent = 0x7f09017e;
        public static final int location = 0x7f09017f;
        public static final int main_layout = 0x7f090181;
        public static final int mediaPlayerLayout = 0x7f090199;
        public static final int menu = 0x7f09019b;
        public static final int miccc = 0x7f09019e;
        public static final int music_player = 0x7f0901c0;
        public static final int native_ad_layout = 0x7f0901c1;
        public static final int next = 0x7f0901cd;
        public static final int no_audio = 0x7f0901d0;
        public static final int no_audio_all = 0x7f0901d1;
        public static final int no_audio_ar = 0x7f0901d2;
        public static final int no_audio_hts = 0x7f0901d3;
        public static final int ok = 0x7f0901de;
        public static final int play = 0x7f0901f2;
        public static final int play2 = 0x7f0901f3;
        public static final int playPause = 0x7f0901f4;
        public static final int play_pause = 0x7f0901f5;
        public static final int player_seekbar = 0x7f0901f6;
        public static final int rating_bar = 0x7f0901fd;
        public static final int recordAudio = 0x7f0901ff;
        public static final int recordView = 0x7f090200;
        public static final int rel_ad_free = 0x7f090202;
        public static final int rel_banner = 0x7f090203;
        public static final int rel_header = 0x7f090204;
        public static final int rel_main = 0x7f090205;
        public static final int rel_rect_banner = 0x7f090206;
        public static final int rlStartRecording = 0x7f09020f;
        public static final int rlStopRecording = 0x7f090210;
        public static final int rl_ads = 0x7f090211;
        public static final int rl_licenses = 0x7f090212;
        public static final int rl_privacy_policy = 0x7f090213;
        public static final int rl_rate = 0x7f090214;
        public static final int rl_record_start = 0x7f090215;
        public static final int rl_record_start_stop = 0x7f090216;
        public static final int rl_record_stop = 0x7f090217;
        public static final int rl_save = 0x7f090218;
        public static final int rl_share_app = 0x7f090219;
        public static final int rl_spinner = 0x7f09021a;
        public static final int rl_start_stop = 0x7f09021b;
        public static final int rl_top = 0x7f09021c;
        public static final int search = 0x7f090229;
        public static final int seekArc = 0x7f090234;
        public static final int seekbar = 0x7f090235;
        public static final int select_song = 0x7f090237;
        public static final int setting_main_layout = 0x7f09023a;
        public static final int setting_rel_user_consent = 0x7f09023b;
        public static final int skip = 0x7f090243;
        public static final int start = 0x7f09025b;
        public static final int start2 = 0x7f09025c;
        public static final int tapToSpeak = 0x7f090276;
        public static final int title = 0x7f09028c;
        public static final int totalTime = 0x7f090292;
        public static final int total_time = 0x7f090293;
        public static final int tvTimer = 0x7f09029d;
        public static final int tv_list = 0x7f09029e;
        public static final int tv_no = 0x7f09029f;
        public static final int tv_rec_time = 0x7f0902a0;
        public static final int tv_show_record_info = 0x7f0902a1;
        public static final int tv_start_stop_signal = 0x7f0902a2;
        public static final int tv_yes = 0x7f0902a3;
        public static final int view_pager = 0x7f0902ac;
        public static final int webView = 0x7f0902b4;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_base = 0x7f0c0060;
        public static final int activity_hold_to_speak = 0x7f0c001c;
        public static final int activity_hold_to_speak_list = 0x7f0c001d;
        public static final int activity_live_microphone = 0x7f0c001e;
        public static final int activity_live_microphone_audio = 0x7f0c001f;
        public static final int activity_mic = 0x7f0c0020;
        public static final int activity_music_list = 0x7f0c0021;
        public static final int activity_music_player = 0x7f0c0022;
        public static final int activity_privacy_policy = 0x7f0c0023;
        public static final int activity_rate_exit = 0x7f0c0024;
        public static final int activity_record_audio = 0x7f0c0025;
        public static final int activity_record_audio_list = 0x7f0c0026;
        public static final int activity_setting = 0x7f0c0027;
        public static final int activity_start = 0x7f0c0028;
        public static final int all_recorded_audio_list = 0x7f0c002a;
        public static final int audio_list_layout = 0x7f0c002b;
        public static final int bg_item_recycler = 0x7f0c002c;
        public static final int default_indicator = 0x7f0c0035;
        public static final int dialog_adfree = 0x7f0c0045;
        public static final int dialog_bluetooth_connect = 0x7f0c0046;
        public static final int dialog_bluetooth_on = 0x7f0c0047;
        public static final int dialog_delete = 0x7f0c0048;
        public static final int dialog_feture_presentation = 0x7f0c0049;
        public static final int dialog_nointernet = 0x7f0c0061;
        public static final int dialog_rate = 0x7f0c004a;
        public static final int dialog_save_audio = 0x7f0c004b;
        public static final int dialog_set_ringtone = 0x7f0c004c;
        public static final int dialog_share = 0x7f0c004d;
        public static final int fragment_audio_list = 0x7f0c004f;
        public static final int intro = 0x7f0c0052;
        public static final int intro2 = 0x7f0c0053;
        public static final int intro3 = 0x7f0c0054;
        public static final int intro4 = 0x7f0c0055;
        public static final int intro_layout = 0x7f0c0056;
        public static final int intro_layout2 = 0x7f0c0057;
        public static final int item_audio_layout = 0x7f0c0058;
        public static final int layout_banner_ad = 0x7f0c0059;
        public static final int layout_info_ad = 0x7f0c005a;
        public static final int layout_native_ad = 0x7f0c005b;
        public static final int layout_native_or_banner_ad = 0x7f0c005c;
        public static final int layout_rect_ad_handle = 0x7f0c005d;
        public static final int layout_rect_banner = 0x7f0c005e;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_base_intro = 0x7f0d0000;
        public static final int menu_main = 0x7f0d0001;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f0e0000;
        public static final int ic_launcher_foreground = 0x7f0e0001;
        public static final int ic_launcher_splash = 0x7f0e0002;
        public static final int ic_launcher_splash_foreground = 0x7f0e0003;

        private mipmap() {
        }
    }

    public static final class plurals {
        public static final int hour_count_string = 0x7f0f0000;
        public static final int min_count_string = 0x7f0f0001;

        private plurals() {
        }
    }

    public static final class raw {
        public static final int audio_record_ready = 0x7f100002;
        public static final int notices = 0x7f100022;

        private raw() {
        }
    }

    public static final class string {
        public static final int ad_free = 0x7f11001b;
        public static final int admob_app_id = 0x7f11001c;
        public static final int all_recordings = 0x7f1100e2;
        public static final int app_name = 0x7f11001e;
        public static final int click_start = 0x7f11002e;
        public static final int dialog_turn_on = 0x7f110059;
        public static final int exit = 0x7f11005b;
        public static final int exit_info = 0x7f11005c;
        public static final int facebook_app_id = 0x7f110060;
        public static final int facebook_client_token = 0x7f110061;
        public static final int gcm_defaultSenderId = 0x7f110066;
        public static final int google_api_key = 0x7f110067;
        public static final int google_app_id = 0x7f110068;
        public static final int google_crash_reporting_api_key = 0x7f110069;
        public static final int google_storage_bucket = 0x7f11006a;
        public static final int hold_to_speak = 0x7f1100e5;
        public static final int just_now = 0x7f11006e;
        public static final int license = 0x7f110070;
        public static final int live_microphone = 0x7f1100e3;
        public static final int no_audio_files_present_in_your_device = 0x7f1100bc;
        public static final int privacy_policy = 0x7f1100d0;
        public static final int project_id = 0x7f1100d1;
        public static final int rate_us = 0x7f1100d2;
        public static final int record_audio = 0x7f1100e4;
        public static final int share_app = 0x7f1100db;
        public static final int skip = 0x7f1100dc;
        public static final int skip_button = 0x7f1100dd;
        public static final int user_consent = 0x7f1100df;
        public static final int yes = 0x7f1100e1;

        private string() {
        }
    }

    public static final class style {
        public static final int AppNativeAdAttribution = 0x7f120008;
        public static final int MySeekBar = 0x7f12013b;
        public static final int NativeAdRatingBar = 0x7f12013c;
        public static final int PopupMenu = 0x7f12014b;
        public static final int SearchViewTheme = 0x7f12015d;
        public static final int SplashScreenTheme = 0x7f120190;
        public static final int Theme_MicToSpeaker = 0x7f12027f;
        public static final int TransparentBackground = 0x7f1202e7;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140002;
        public static final int file_paths = 0x7f140003;

        private xml() {
        }
    }
}

package com.elvora.grantthornton;

public final class R {
  private R() {}

  public static final class array {
    private array() {}

    public static final int com_google_android_gms_fonts_certs = 0x7f030000;

    public static final int com_google_android_gms_fonts_certs_dev = 0x7f030001;

    public static final int com_google_android_gms_fonts_certs_prod = 0x7f030002;

    public static final int preloaded_fonts = 0x7f030003;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f060021;

    public static final int button = 0x7f06002c;

    public static final int default_background = 0x7f060035;

    public static final int home_background_bottom = 0x7f060066;

    public static final int home_background_top = 0x7f060067;

    public static final int ic_logo_background = 0x7f060068;

    public static final int image_gray = 0x7f060069;

    public static final int margin = 0x7f060206;

    public static final int not_active = 0x7f0602da;

    public static final int purple_200 = 0x7f0602e6;

    public static final int purple_500 = 0x7f0602e7;

    public static final int purple_700 = 0x7f0602e8;

    public static final int start_color = 0x7f0602ef;

    public static final int sub_category = 0x7f0602f0;

    public static final int teal_200 = 0x7f0602f7;

    public static final int teal_700 = 0x7f0602f8;

    public static final int title_3 = 0x7f0602f9;

    public static final int white = 0x7f0602fc;
  }

  public static final class drawable {
    private drawable() {}

    public static final int add_note = 0x7f08007d;

    public static final int add_note_1 = 0x7f08007e;

    public static final int arrow_detail = 0x7f08007f;

    public static final int back = 0x7f080082;

    public static final int background_bottom_divider = 0x7f080083;

    public static final int background_button = 0x7f080084;

    public static final int background_round_top = 0x7f080085;

    public static final int background_round_top_extrasmall = 0x7f080086;

    public static final int background_round_top_small = 0x7f080087;

    public static final int background_rounded_button_clear = 0x7f080088;

    public static final int background_rounded_corner = 0x7f080089;

    public static final int background_rounded_corner_purple = 0x7f08008a;

    public static final int backround_rounded_button = 0x7f08008b;

    public static final int bottom_menu_top_shaddow = 0x7f08008c;

    public static final int button_red_rounded = 0x7f080095;

    public static final int category_arrow = 0x7f080096;

    public static final int category_not_selected = 0x7f080097;

    public static final int category_selected = 0x7f080098;

    public static final int delete = 0x7f080099;

    public static final int enterprise_armenia = 0x7f08009f;

    public static final int favorite = 0x7f0800a0;

    public static final int favorite_selected = 0x7f0800a1;

    public static final int guide = 0x7f0800a2;

    public static final int guide_image = 0x7f0800a3;

    public static final int home = 0x7f0800a4;

    public static final int ic_baseline_close_24 = 0x7f0800a6;

    public static final int ic_launcher_background = 0x7f0800b0;

    public static final int ic_launcher_foreground = 0x7f0800b1;

    public static final int logo = 0x7f0800ba;

    public static final int logo_big = 0x7f0800bb;

    public static final int logo_big1 = 0x7f0800bc;

    public static final int logo_name = 0x7f0800bd;

    public static final int logo_settings = 0x7f0800be;

    public static final int logo_transparent = 0x7f0800bf;

    public static final int menu_collapsed = 0x7f0800d5;

    public static final int menu_expand = 0x7f0800d6;

    public static final int mixed_background = 0x7f0800d7;

    public static final int mixed_background_rounded = 0x7f0800d8;

    public static final int mixed_background_rounded_bottom = 0x7f0800d9;

    public static final int no_internet = 0x7f080100;

    public static final int note_background = 0x7f080101;

    public static final int scroll_style = 0x7f08010e;

    public static final int settings = 0x7f08010f;

    public static final int solutions = 0x7f080110;

    public static final int startups = 0x7f080111;
  }

  public static final class font {
    private font() {}

    public static final int gt_black = 0x7f090000;

    public static final int gt_black_oblique = 0x7f090001;

    public static final int gt_bold = 0x7f090002;

    public static final int gt_bold_oblique = 0x7f090003;

    public static final int gt_condensed_black = 0x7f090004;

    public static final int gt_condensed_black_oblique = 0x7f090005;

    public static final int gt_condensed_bold = 0x7f090006;

    public static final int gt_condensed_bold_oblique = 0x7f090007;

    public static final int gt_condensed_light = 0x7f090008;

    public static final int gt_condensed_light_oblique = 0x7f090009;

    public static final int gt_condensed_medium = 0x7f09000a;

    public static final int gt_condensed_medium_oblique = 0x7f09000b;

    public static final int gt_condensed_regular = 0x7f09000c;

    public static final int gt_condensed_regular_oblique = 0x7f09000d;

    public static final int gt_condensed_thin = 0x7f09000e;

    public static final int gt_condensed_thin_oblique = 0x7f09000f;

    public static final int gt_condensed_ultra_bold = 0x7f090010;

    public static final int gt_condensed_ultra_bold_oblique = 0x7f090011;

    public static final int gt_condensed_ultra_light = 0x7f090012;

    public static final int gt_condensed_ultra_light_oblique = 0x7f090013;

    public static final int gt_light = 0x7f090014;

    public static final int gt_light_oblique = 0x7f090015;

    public static final int gt_medium = 0x7f090016;

    public static final int gt_medium_oblique = 0x7f090017;

    public static final int gt_regular = 0x7f090018;

    public static final int gt_regular_oblique = 0x7f090019;

    public static final int gt_thin = 0x7f09001a;

    public static final int gt_thin_oblique = 0x7f09001b;

    public static final int gt_ultra_bold = 0x7f09001c;

    public static final int gt_ultra_bold_oblique = 0x7f09001d;

    public static final int gt_ultra_light = 0x7f09001e;

    public static final int gt_ultra_light_oblique = 0x7f09001f;

    public static final int roboto = 0x7f090020;

    public static final int roboto_light_italic = 0x7f090021;
  }

  public static final class id {
    private id() {}

    public static final int action_favoriteDetailFragment_to_guideDetailFragment = 0x7f0a003e;

    public static final int action_favoriteDetailFragment_to_solutionDetailFragment = 0x7f0a003f;

    public static final int action_favoriteDetailFragment_to_startupDetailFragment = 0x7f0a0040;

    public static final int action_favoriteListFragment_to_favoriteDetailFragment = 0x7f0a0041;

    public static final int action_guideFragment_to_guideDetailFragment = 0x7f0a0042;

    public static final int action_guideFragment_to_noteListFragment = 0x7f0a0043;

    public static final int action_guideFragment_to_usefulLinkFragment = 0x7f0a0044;

    public static final int action_homeFragment_to_favoriteDetailFragment = 0x7f0a0045;

    public static final int action_homeFragment_to_guideFragment = 0x7f0a0046;

    public static final int action_homeFragment_to_solutionFragment = 0x7f0a0047;

    public static final int action_homeFragment_to_startupFragment = 0x7f0a0048;

    public static final int action_noteListFragment_to_newNoteFragment = 0x7f0a004f;

    public static final int action_noteListFragment_to_noteDetailFragment = 0x7f0a0050;

    public static final int action_settingsFragment_to_favoriteListFragment = 0x7f0a0051;

    public static final int action_settingsFragment_to_noteListFragment = 0x7f0a0052;

    public static final int action_solutionDetailFragment_to_noteListFragment = 0x7f0a0053;

    public static final int action_solutionListFragment_to_solutionDetailFragment = 0x7f0a0054;

    public static final int action_startupDetailFragment_to_noteListFragment = 0x7f0a0055;

    public static final int action_startupListFragment_to_startupDetailFragment = 0x7f0a0056;

    public static final int action_startupListFragment_to_startupSortByCategoryFragment = 0x7f0a0057;

    public static final int addNote = 0x7f0a005c;

    public static final int appBar = 0x7f0a0067;

    public static final int arrow = 0x7f0a0069;

    public static final int back = 0x7f0a0070;

    public static final int bottomMargin = 0x7f0a0078;

    public static final int bottom_menu = 0x7f0a0079;

    public static final int cancel = 0x7f0a0087;

    public static final int cancelConfirm = 0x7f0a0088;

    public static final int categories = 0x7f0a008c;

    public static final int category = 0x7f0a008d;

    public static final int categoryList = 0x7f0a008e;

    public static final int closeDialog = 0x7f0a009f;

    public static final int confirmBtn = 0x7f0a00a4;

    public static final int confirmImage = 0x7f0a00a5;

    public static final int date = 0x7f0a00b5;

    public static final int delete = 0x7f0a00bb;

    public static final int description = 0x7f0a00be;

    public static final int divider = 0x7f0a00cc;

    public static final int english = 0x7f0a00e1;

    public static final int explore = 0x7f0a00e7;

    public static final int exploreButton = 0x7f0a00e8;

    public static final int favorite = 0x7f0a00ea;

    public static final int favoriteButton = 0x7f0a00eb;

    public static final int favoriteDetailFragment = 0x7f0a00ec;

    public static final int favoriteList = 0x7f0a00ed;

    public static final int favoriteListFragment = 0x7f0a00ee;

    public static final int favorite_detail_navigation = 0x7f0a00ef;

    public static final int favorite_navigation = 0x7f0a00f0;

    public static final int favorites = 0x7f0a00f1;

    public static final int firstItem = 0x7f0a00f6;

    public static final int french = 0x7f0a0101;

    public static final int guideDetailFragment = 0x7f0a010c;

    public static final int guideFragment = 0x7f0a010d;

    public static final int guideList = 0x7f0a010e;

    public static final int guide_detail_navigation = 0x7f0a010f;

    public static final int guide_navigation = 0x7f0a0110;

    public static final int header = 0x7f0a0111;

    public static final int headerRoot = 0x7f0a0112;

    public static final int homeFragment = 0x7f0a0117;

    public static final int home_navigation = 0x7f0a0118;

    public static final int image = 0x7f0a0120;

    public static final int info = 0x7f0a0124;

    public static final int itemsList = 0x7f0a0129;

    public static final int joinButton = 0x7f0a012a;

    public static final int languages = 0x7f0a012e;

    public static final int link = 0x7f0a0137;

    public static final int linksList = 0x7f0a0138;

    public static final int loadingView = 0x7f0a013b;

    public static final int logo = 0x7f0a013d;

    public static final int logoBig = 0x7f0a013e;

    public static final int main_navigation = 0x7f0a0141;

    public static final int margin = 0x7f0a0142;

    public static final int menu = 0x7f0a015d;

    public static final int name = 0x7f0a0180;

    public static final int nav_host_fragment_activity_main = 0x7f0a0182;

    public static final int newNoteFragment = 0x7f0a018e;

    public static final int note = 0x7f0a0194;

    public static final int noteDetailFragment = 0x7f0a0195;

    public static final int noteList = 0x7f0a0196;

    public static final int noteListFragment = 0x7f0a0197;

    public static final int note_navigation = 0x7f0a0198;

    public static final int openUrl = 0x7f0a019f;

    public static final int partnership = 0x7f0a01a9;

    public static final int progress = 0x7f0a01b3;

    public static final int rootTitle = 0x7f0a01c2;

    public static final int save = 0x7f0a01c6;

    public static final int scroll = 0x7f0a01cc;

    public static final int scrollRoot = 0x7f0a01cf;

    public static final int scrolling = 0x7f0a01d2;

    public static final int secondItem = 0x7f0a01eb;

    public static final int select = 0x7f0a01ec;

    public static final int settingsFragment = 0x7f0a01f0;

    public static final int settings_navigation = 0x7f0a01f1;

    public static final int solutionDetailFragment = 0x7f0a0202;

    public static final int solutionList = 0x7f0a0203;

    public static final int solutionListFragment = 0x7f0a0204;

    public static final int solution_detail_naviagtion = 0x7f0a0205;

    public static final int solutions_navigation = 0x7f0a0206;

    public static final int sortCategory = 0x7f0a0207;

    public static final int startButton = 0x7f0a0216;

    public static final int startupDetailFragment = 0x7f0a021a;

    public static final int startupList = 0x7f0a021b;

    public static final int startupListFragment = 0x7f0a021c;

    public static final int startupSortByCategoryFragment = 0x7f0a021d;

    public static final int startups_detail_navigation = 0x7f0a021e;

    public static final int startups_navigation = 0x7f0a021f;

    public static final int textView6 = 0x7f0a023d;

    public static final int thirdItem = 0x7f0a0247;

    public static final int title = 0x7f0a0249;

    public static final int titleDescription = 0x7f0a024a;

    public static final int toolbar = 0x7f0a024e;

    public static final int topBar = 0x7f0a0250;

    public static final int topMargin = 0x7f0a0251;

    public static final int usefulLinkFragment = 0x7f0a0262;

    public static final int web = 0x7f0a026c;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_flash = 0x7f0d001c;

    public static final int activity_main = 0x7f0d001d;

    public static final int dialog_ask = 0x7f0d0030;

    public static final int dialog_connection = 0x7f0d0031;

    public static final int fragment_favorite_detail = 0x7f0d0032;

    public static final int fragment_favorite_list = 0x7f0d0033;

    public static final int fragment_guide = 0x7f0d0034;

    public static final int fragment_guide_detail = 0x7f0d0035;

    public static final int fragment_home = 0x7f0d0036;

    public static final int fragment_new_note = 0x7f0d0037;

    public static final int fragment_note_detail = 0x7f0d0038;

    public static final int fragment_note_list = 0x7f0d0039;

    public static final int fragment_settings = 0x7f0d003a;

    public static final int fragment_solution_detail = 0x7f0d003b;

    public static final int fragment_solution_list = 0x7f0d003c;

    public static final int fragment_startup_detail = 0x7f0d003d;

    public static final int fragment_startup_list = 0x7f0d003e;

    public static final int fragment_startup_sort_by_category = 0x7f0d003f;

    public static final int fragment_useful_link = 0x7f0d0040;

    public static final int items_favorite_list = 0x7f0d0041;

    public static final int items_favorites = 0x7f0d0042;

    public static final int items_links_list = 0x7f0d0043;

    public static final int items_list_items = 0x7f0d0044;

    public static final int items_note_list = 0x7f0d0045;

    public static final int items_startup_category_list = 0x7f0d0046;

    public static final int items_startup_list = 0x7f0d0047;

    public static final int items_sub_articles = 0x7f0d0048;

    public static final int layout_favorite_top_bar = 0x7f0d0049;

    public static final int layout_guide_detail_top_bar = 0x7f0d004a;

    public static final int layout_guide_top = 0x7f0d004b;

    public static final int layout_home_favorites = 0x7f0d004c;

    public static final int layout_home_first_item = 0x7f0d004d;

    public static final int layout_home_second_item = 0x7f0d004e;

    public static final int layout_home_shimmer_view = 0x7f0d004f;

    public static final int layout_home_third_item = 0x7f0d0050;

    public static final int layout_logo = 0x7f0d0051;

    public static final int layout_logo_settings = 0x7f0d0052;

    public static final int layout_note_detail = 0x7f0d0053;

    public static final int layout_note_list_top_bar = 0x7f0d0054;

    public static final int layout_note_top_bar = 0x7f0d0055;

    public static final int layout_shimmer_grid_list = 0x7f0d0056;

    public static final int layout_shimmer_list = 0x7f0d0057;

    public static final int layout_solution_detail_top = 0x7f0d0058;

    public static final int layout_solution_top = 0x7f0d0059;

    public static final int layout_startup_top = 0x7f0d005a;

    public static final int layout_useful_top = 0x7f0d005b;
  }

  public static final class menu {
    private menu() {}

    public static final int main_menu = 0x7f0f0000;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f100000;

    public static final int ic_launcher_round = 0x7f100001;

    public static final int ic_logo = 0x7f100002;

    public static final int ic_logo_foreground = 0x7f100003;

    public static final int ic_logo_round = 0x7f100004;
  }

  public static final class navigation {
    private navigation() {}

    public static final int favorite_detail_navigation = 0x7f110000;

    public static final int favorite_navigation = 0x7f110001;

    public static final int guide_detail_navigation = 0x7f110002;

    public static final int guide_navigation = 0x7f110003;

    public static final int home_navigation = 0x7f110004;

    public static final int main_navigation = 0x7f110005;

    public static final int note_navigation = 0x7f110006;

    public static final int settings_navigation = 0x7f110007;

    public static final int solution_detail_naviagtion = 0x7f110008;

    public static final int solutions_navigation = 0x7f110009;

    public static final int startups_detail_navigation = 0x7f11000a;

    public static final int startups_navigation = 0x7f11000b;
  }

  public static final class string {
    private string() {}

    public static final int add_note = 0x7f14001b;

    public static final int app_name = 0x7f14001d;

    public static final int cancel = 0x7f14002c;

    public static final int categories = 0x7f14002d;

    public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f140032;

    public static final int confirm_note_exit = 0x7f140034;

    public static final int contacts_detail = 0x7f140035;

    public static final int created = 0x7f140037;

    public static final int default_web_client_id = 0x7f140038;

    public static final int delete = 0x7f14003a;

    public static final int delete_note = 0x7f14003b;

    public static final int disclaimer = 0x7f14003c;

    public static final int disclamer_detail = 0x7f14003d;

    public static final int english = 0x7f14003e;

    public static final int error_deleting_note = 0x7f140040;

    public static final int error_note_detail = 0x7f140042;

    public static final int explore = 0x7f140043;

    public static final int favorites = 0x7f14004a;

    public static final int french = 0x7f14004b;

    public static final int gcm_defaultSenderId = 0x7f14004c;

    public static final int google_api_key = 0x7f14004d;

    public static final int google_app_id = 0x7f14004e;

    public static final int google_crash_reporting_api_key = 0x7f14004f;

    public static final int google_storage_bucket = 0x7f140050;

    public static final int guide_menu = 0x7f140051;

    public static final int guide_title = 0x7f140052;

    public static final int home_menu = 0x7f140054;

    public static final int join = 0x7f140057;

    public static final int language = 0x7f140058;

    public static final int lets_start = 0x7f140059;

    public static final int new_note = 0x7f1400c9;

    public static final int no_internet = 0x7f1400ca;

    public static final int note = 0x7f1400cb;

    public static final int notes = 0x7f1400cc;

    public static final int our_services_include = 0x7f1400cd;

    public static final int our_solutions = 0x7f1400ce;

    public static final int project_id = 0x7f1400d4;

    public static final int save = 0x7f1400d5;

    public static final int settings_menu = 0x7f1400da;

    public static final int solutions_menu = 0x7f1400dd;

    public static final int sort_by_categories = 0x7f1400de;

    public static final int splash_in_partnership = 0x7f1400df;

    public static final int startups_menu = 0x7f1400e0;

    public static final int stay_offline = 0x7f1400e2;

    public static final int useful_links = 0x7f1400e3;

    public static final int visit_website = 0x7f1400e4;
  }

  public static final class style {
    private style() {}

    public static final int DialogTheme = 0x7f15011c;

    public static final int ImageView_Corner = 0x7f15011d;

    public static final int ImageView_CornerAll = 0x7f15011e;

    public static final int ImageView_CornerBottom = 0x7f15011f;

    public static final int Scrolling = 0x7f150153;

    public static final int Shimmer = 0x7f15018f;

    public static final int Theme_GrantThornton = 0x7f150229;

    public static final int Theme_Splash = 0x7f150274;

    public static final int roundedCorners = 0x7f15045a;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f170000;

    public static final int data_extraction_rules = 0x7f170001;
  }
}

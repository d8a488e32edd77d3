package com.altalor.booklibrary;

/**
 * Wrapper class for application resources files.
 * 
 */
public final class R {

	private R() {
	}

	public static final class array {

		private array() {
		}

		public static int chapter_names = 2130903042;
		public static int folder_names = 2130903043;
		public static int no_of_lessons = 2130903046;
		public static int nav_drawer_icons = 2130903044;
		public static int nav_drawer_items = 2130903045;
		public static int TextSize = 2130903041;
		public static int TextEntries = 2130903040;
	}

	public static final class bool {

		private bool() {
		}

		public static int hideVerseNumber = 2131034118;
	}

	public static final class color {

		private color() {
		}

		public static int counter_text_bg = 2131099710;
		public static int counter_text_color = 2131099711;
		public static int list_background = 2131099760;
		public static int list_background_pressed = 2131099761;
		public static int list_divider = 2131099762;
		public static int list_item_title = 2131099763;
	}

	public static final class drawable {

		private drawable() {
		}

		public static int bookmark = 2131230849;
		public static int list_selector = 2131230919;
		public static int main_title_background = 2131230931;
		public static int list_item_bg_normal = 2131230917;
		public static int list_item_bg_pressed = 2131230918;
		public static int white_button = 2131231188;
		public static int black_button = 2131230848;
		public static int green_button = 2131230888;
		public static int gradient_bg = 2131230886;
		public static int gradient_bg_hover = 2131230887;
		public static int counter_bg = 2131230877;
		public static int selected = 2131230997;
		public static int normal = 2131230981;
		public static int focused = 2131230883;
		public static int nav_list_selector = 2131230979;

		public static int ic_menu_moreoverflow_mtrl_alpha = 2131230910;
		public static int ic_menu_back = 2131230906;
		public static int ic_menu_copy_holo_dark = 2131230907;
		public static int ic_menu_forward = 2131230908;
		public static int ic_menu_goto = 2131230909;
		public static int ic_drawer = 2131230900;
		public static int note_mark = 2131230982;
	}

	public static final class id {

		private id() {
		}

		public static int imageView1 = 2131296519;
		public static int listView1 = 2131296544;
		public static int bgColorImage = 2131296362;
		public static int Chapter = 2131296260;
		public static int saveNotesButton = 2131296702;
		public static int removeNotesButton = 2131296692;
		public static int notesTextBox = 2131296641;
		public static int Header = 2131296262;
		public static int eng_verses_list = 2131296463;
		public static int empty_list_view = 2131296454;
		public static int eng_verses_dialog_share = 2131296461;
		public static int eng_verses_dialog_copy = 2131296460;
		public static int eng_verses_close = 2131296459;
		public static int chapterName = 2131296387;
		public static int verseName = 2131296826;
		public static int verses = 2131296827;
		public static int verseItem = 2131296825;
		public static int thumbnail = 2131296799;
		public static int chapter_name = 2131296389;
		public static int chapters = 2131296390;
		public static int list_header = 2131296545;
		public static int list_header_favourite = 2131296546;
		public static int adView = 2131296326;
		public static int search_menu_history = 2131296720;
		public static int heading = 2131296502;
		public static int meaningItem = 2131296584;
		public static int filteredVerse = 2131296481;
		public static int keyboardView = 2131296528;
		public static int eng_verse = 2131296458;
		public static int tel_header = 2131296781;
		public static int lessons = 2131296536;
		public static int spinner_item_text = 2131296745;
		public static int chapter_image = 2131296388;
		public static int copy = 2131296408;
		public static int selectall = 2131296727;
		public static int help = 2131296503;
		public static int share = 2131296730;
		public static int notesTag = 2131296640;
		public static int history_timestamp = 2131296507;
		public static int history_content_layout = 2131296506;
		public static int mainLayout = 2131296559;
		public static int dialog_title = 2131296430;
		public static int bookmark_delete_menu = 2131296367;
		public static int verses_layout = 2131296828;
		public static int tilEditText = 2131296800;
		public static int editText = 2131296449;
		public static int bookmarkTag = 2131296365;
		public static int text_clear_button = 2131296789;
		public static int chapters_list = 2131296391;
		public static int lesson_spinner_text = 2131296535;
		public static int bookmark = 2131296364;
		public static int example_layout1 = 2131296471;
		public static int example_layout2 = 2131296472;
		public static int example1 = 2131296467;
		public static int example2 = 2131296468;
		public static int example3 = 2131296469;
		public static int exampleText = 2131296470;
		public static int menu_prev = 2131296587;
		public static int menu_next = 2131296586;
		public static int list_of_selected_chapters = 2131296549;
		public static int list_of_chapter_button = 2131296548;
		public static int bookmark_timestamp = 2131296368;
		public static int bookmark_content_layout = 2131296366;
		public static int list_view_no_bookmarks = 2131296551;
		public static int eng_verses_dialog_title = 2131296462;
		public static int new_testament_check = 2131296635;
		public static int old_testament_check = 2131296647;
		public static int current_chapter_check = 2131296413;
		public static int ok_list_of_chapters = 2131296646;
		public static int cancel_list_of_chapters = 2131296379;
		public static int linear_layout_choose_chapters = 2131296542;
		public static int loadChapter = 2131296555;
		public static int list_view_no_history = 2131296552;
		public static int notes = 2131296639;
		public static int list_view_no_messages = 2131296553;
		public static int references = 2131296689;
		public static int references_list = 2131296690;
		public static int list_view_no_references = 2131296554;
		public static int layoutOkCancelButtons = 2131296531;
		public static int lessons_layout = 2131296537;
	}

	public static final class integer {

		private integer() {
		}

		public static int verse_alignment = 2131361864;
		public static int category_divider = 2131361797;
	}

	public static final class layout {

		private layout() {
		}

		public static int main = 2131492940;
		public static int list_item = 2131492934;
		public static int custom_title = 2131492903;
		public static int eng_verses_dialog = 2131492921;
		public static int engverses_dialog_title = 2131492922;
		public static int helpdialog = 2131492924;
		public static int history_layout = 2131492925;
		public static int history_list_item = 2131492926;
		public static int chapter_index = 2131492900;
		public static int spinner_item = 2131493030;
		public static int bookmarks_layout = 2131492897;
		public static int bookmark_list_item = 2131492896;
		public static int chapter_index_item = 2131492901;
		public static int search_list_item = 2131493024;
		public static int search = 2131493022;
		public static int index_tabs = 2131492931;
		public static int add_note_dialog = 2131492892;
		public static int search_history_list_item = 2131493023;
		public static int main_title = 2131492941;
		public static int search_native = 2131493025;
		public static int dialog_search_filter_chapters = 2131492919;
		public static int verse_item = 2131493032;
		public static int references_layout = 2131493021;
		public static int reference_list_item = 2131493020;
		public static int selectchapter = 2131493029;
		public static int list_header = 2131492933;
		public static int lesson_spinner_item = 2131492932;
	}

	public static final class string {

		private string() {
		}

		public static int app_name = 2131820574;

		public static int category1_items_search_name = 2131820591;
		public static int category2_items_serach_name = 2131820592;
		public static int selectedSearchData = 2131820758;
		public static int chapter_name = 2131820593;
		public static int verse_name = 2131820770;
		public static int no_history = 2131820743;
		public static int no_bookmarks = 2131820742;
		public static int no_messages = 2131820744;
		public static int no_references = 2131820745;
		public static int searchKeyboardAlert = 2131820753;

		public static int drawer_open = 2131820624;
		public static int drawer_close = 2131820623;

		public static int facebookBannerId = 2131820631;
		public static int facebookInterstitialId = 2131820632;

		public static int switchKeyboard = 2131820764;
		public static int fontFile = 2131820636;
		public static int defaultTextSize = 2131820621;
		public static int textColor = 2131820765;
		public static int verseColor = 2131820769;
		public static int bgColor = 2131820577;
		public static int clearHistory = 2131820598;
		public static int clearBookmarks = 2131820597;
		public static int clearNotes = 2131820599;
		public static int language = 2131820641;
		public static int base64EncodedPublicKey = 2131820576;
		public static int text_line_spacing = 2131820766;
	}

	public static final class xml {

		private xml() {
		}

		public static int preferences = 2132017157;
		public static int custom_pref = 2132017153;
		public static int preference_headers = 2132017156;
		public static int qwerty = 2132017158;
		public static int shift_keys = 2132017159;
	}

	public static final class menu {

		private menu() {
		}

		public static int menu = 2131623938;
		public static int context = 2131623937;
		public static int bookmark_context_menu = 2131623936;
		public static int search_fragment_menu = 2131623939;
	}
}

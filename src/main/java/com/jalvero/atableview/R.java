package com.jalvero.atableview;

public final class R {

    public static final class color {
        public static final int atv_grouped_separator = 2131492895;
        public static final int atv_grouped_section_header_text = 2131492894;
        public static final int atv_plain_background = 2131492896;
        public static final int atv_plain_section_header_text = 2131492897;
        public static final int atv_plain_separator = 2131492898;
        public static final int atv_subtitle_cell_detail_text = 2131492899;
        public static final int atv_subtitle_cell_text = 2131492900;
        public static final int atv_value1_cell_detail_text = 2131492901;
        public static final int atv_value1_cell_text = 2131492902;
        public static final int atv_value2_cell_detail_text = 2131492903;
        public static final int atv_value2_cell_text = 2131492904;
        public static final int atv_default_cell_text = 2131492893;
        public static final int atv_cell_text_detail_highlighted_text = 2131492892;
        public static final int atv_cell_selection_style_gray_start = 2131492891;
        public static final int atv_cell_selection_style_gray_end = 2131492890;
        public static final int atv_cell_selection_style_blue_start = 2131492889;
        public static final int atv_cell_selection_style_blue_end = 2131492888;
        public static final int atv_cell_grouped_top_cell_etched_line = 2131492887;
        public static final int atv_cell_grouped_etched_line = 2131492886;
        public static final int atv_cell_grouped_background = 2131492885;
        public static final int atv_default_cell_text_selector = 2131492992;
        public static final int atv_subtitle_cell_text_selector = 2131492994;
        public static final int atv_subtitle_cell_detail_text_selector = 2131492993;
        public static final int atv_value1_cell_detail_text_selector = 2131492995;
        public static final int atv_value1_cell_title_text_selector = 2131492996;
        public static final int atv_value2_cell_detail_text_selector = 2131492997;
        public static final int atv_value2_cell_title_text_selector = 2131492998;
    }

    public static final class dimen {
        public static final int atv_default_cell_text_size = 2131230768;
        public static final int atv_grouped_section_footer_text_size = 2131230771;
        public static final int atv_grouped_section_header_text_size = 2131230777;
        public static final int atv_grouped_section_header_footer_padding_top_bottom = 2131230775;
        public static final int atv_subtitle_cell_text_size = 2131230785;
        public static final int atv_subtitle_cell_detail_text_size = 2131230784;
        public static final int atv_value1_cell_text_size = 2131230787;
        public static final int atv_value1_cell_detail_text_size = 2131230786;
        public static final int atv_value2_cell_text_size = 2131230790;
        public static final int atv_value2_cell_text_label_width = 2131230789;
        public static final int atv_value2_cell_details_text_size = 2131230788;
        public static final int atv_plain_header_text_size = 2131230779;
        public static final int atv_cell_grouped_margins = 2131230767;
        public static final int atv_cell_default_row_height = 2131230765;
        public static final int atv_cell_content_margin = 2131230764;
        public static final int atv_grouped_section_header_padding_top = 2131230776;
        public static final int atv_grouped_section_header_footer_padding_left_right = 2131230774;
        public static final int atv_grouped_section_header_footer_min_height = 2131230773;
        public static final int atv_grouped_section_header_first_row_padding_top = 2131230772;
        public static final int atv_cell_disclosure_button_margin_right = 2131230766;
        public static final int atv_grouped_section_footer_padding_bottom = 2131230770;
        public static final int atv_grouped_section_footer_last_row_padding_bottom = 2131230769;
        public static final int atv_grouped_stroke_radius = 2131230778;
        public static final int atv_stroke_width = 2131230783;
        public static final int atv_plain_section_header_padding_right = 2131230782;
        public static final int atv_plain_section_header_padding_left = 2131230781;
        public static final int atv_plain_section_header_height = 2131230780;
    }

    public static final class drawable {
        public static final int checkmark_highlighted = 2130837570;
        public static final int disclosure_button_normal = 2130837649;
        public static final int disclosure_normal = 2130837652;
        public static final int plain_header_background = 2130837718;
        public static final int group_background = 2130837662;
        public static final int disclosure_highlighted = 2130837651;
        public static final int disclosure_button = 2130837648;
        public static final int checkmark = 2130837569;
        public static final int disclosure = 2130837647;
        public static final int disclosure_button_pressed = 2130837650;
        public static final int checkmark_normal = 2130837571;
    }

    public static final class id {
        public static final int backgroundView = 2131558519;
        public static final int imageView = 2131558522;
        public static final int accessoryView = 2131558402;
        public static final int contentView = 2131558520;
        public static final int containerView = 2131558521;
        public static final int textLabel = 2131558523;
        public static final int detailTextLabel = 2131558524;
    }

    public static final class layout {
        public static final int atv_plain_header_footer = 2130903075;
        public static final int atv_cell_value2 = 2130903072;
        public static final int atv_cell_value1 = 2130903071;
        public static final int atv_cell_subtitle = 2130903070;
        public static final int atv_cell_default = 2130903069;
        public static final int atv_grouped_footer = 2130903073;
        public static final int atv_grouped_header = 2130903074;
    }

    public static final class style {
        public static final int Widget_ATableViewCell_DetailTextLabel = 2131362023;
        public static final int Widget = 2131362015;
        public static final int Widget_ATableView_Section_Grouped_Footer_TextLabel = 2131362016;
        public static final int Widget_ATableView_Section_Grouped_Header_TextLabel = 2131362017;
        public static final int Widget_ATableView_Section_Grouped_TextLabel = 2131362018;
        public static final int Widget_ATableView_Section_Plain_Header_TextLabel = 2131362019;
        public static final int Widget_ATableView_Section_Plain_TextLabel = 2131362020;
        public static final int Widget_ATableView_Section_TextLabel = 2131362021;
        public static final int Widget_ATableViewCell = 2131362022;
        public static final int Widget_ATableViewCell_DetailTextLabel_Subtitle = 2131362024;
        public static final int Widget_ATableViewCell_DetailTextLabel_Value1 = 2131362025;
        public static final int Widget_ATableViewCell_DetailTextLabel_Value2 = 2131362026;
        public static final int Widget_ATableViewCell_ImageView = 2131362027;
        public static final int Widget_ATableViewCell_TextLabel = 2131362028;
        public static final int Widget_ATableViewCell_TextLabel_Default = 2131362029;
        public static final int Widget_ATableViewCell_TextLabel_Subtitle = 2131362030;
        public static final int Widget_ATableViewCell_TextLabel_Value1 = 2131362031;
        public static final int Widget_ATableViewCell_TextLabel_Value2 = 2131362032;
    }
}

package com.privelia.picker;

public final class R {

    public static final class attr {
        public static final int cv_dateTextAppearance = 0x7f0400c7;
        public static final int cv_dividerHorizontal = 0x7f0400c8;
        public static final int cv_firstDayOfWeek = 0x7f0400cb;
        public static final int cv_focusedMonthDateColor = 0x7f0400cc;
        public static final int cv_maxDate = 0x7f0400cd;
        public static final int cv_minDate = 0x7f0400ce;
        public static final int cv_selectedDateVerticalBar = 0x7f0400cf;
        public static final int cv_selectedWeekBackgroundColor = 0x7f0400d0;
        public static final int cv_showWeekNumber = 0x7f0400d1;
        public static final int cv_shownWeekCount = 0x7f0400d2;
        public static final int cv_unfocusedMonthDateColor = 0x7f0400dc;
        public static final int cv_weekDayTextAppearance = 0x7f0400dd;
        public static final int cv_weekNumberColor = 0x7f0400de;
        public static final int cv_weekSeparatorLineColor = 0x7f0400df;
        public static final int dp_calendarViewShown = 0x7f0400ea;
        public static final int dp_dayViewShown = 0x7f0400eb;
        public static final int dp_endYear = 0x7f0400ec;
        public static final int dp_internalLayout = 0x7f0400ed;
        public static final int dp_maxDate = 0x7f0400ee;
        public static final int dp_minDate = 0x7f0400ef;
        public static final int dp_spinnersShown = 0x7f0400f0;
        public static final int dp_startYear = 0x7f0400f1;
        public static final int internalLayout = 0x7f040131;
        public static final int internalMaxHeight = 0x7f040132;
        public static final int internalMaxWidth = 0x7f040133;
        public static final int internalMinHeight = 0x7f040134;
        public static final int internalMinWidth = 0x7f040135;
        public static final int selectionDivider = 0x7f0401d6;
        public static final int selectionDividerHeight = 0x7f0401d7;
        public static final int selectionDividersDistance = 0x7f0401d8;
        public static final int solidColor = 0x7f0401df;
        public static final int virtualButtonPressedDrawable = 0x7f04023d;
        public static final int calendarViewStyle = 0x7f040059;
        public static final int datePickerStyle = 0x7f0400e0;
        public static final int numberPickerStyle = 0x7f040192;
        public static final int timePickerStyle = 0x7f04021b;
    }

    public static final class drawable {
        public static final int day_picker_week_view_dayline_holo = 0x7f0800a8;
        public static final int item_background_holo_dark = 0x7f08030f;
        public static final int item_background_holo_light = 0x7f080310;
        public static final int list_divider_holo_dark = 0x7f080315;
        public static final int list_divider_holo_light = 0x7f080316;
        public static final int list_focused_holo = 0x7f080317;
        public static final int list_longpressed_holo = 0x7f080318;
        public static final int list_pressed_holo_dark = 0x7f080319;
        public static final int list_pressed_holo_light = 0x7f08031a;
        public static final int list_selector_background_transition_holo_dark = 0x7f08031b;
        public static final int list_selector_background_transition_holo_light = 0x7f08031c;
        public static final int list_selector_disabled_holo_dark = 0x7f08031d;
        public static final int list_selector_disabled_holo_light = 0x7f08031e;
        public static final int numberpicker_selection_divider = 0x7f08033e;
    }

    public static final class id {
        public static final int amPm = 0x7f090044;
        public static final int calendar_view = 0x7f090065;
        public static final int cv_day_names = 0x7f09009c;
        public static final int cv_divider = 0x7f09009d;
        public static final int cv_month_name = 0x7f09009e;
        public static final int datePicker = 0x7f0900a0;
        public static final int day = 0x7f0900a1;
        public static final int divider = 0x7f0900b4;
        public static final int first_divider = 0x7f0900d1;
        public static final int hMSPicker = 0x7f0900e4;
        public static final int hmPicker = 0x7f0900e7;
        public static final int hour = 0x7f0900ed;
        public static final int minute = 0x7f090137;
        public static final int month = 0x7f090138;
        public static final int np__decrement = 0x7f090144;
        public static final int np__increment = 0x7f090145;
        public static final int np__numberpicker_input = 0x7f090146;
        public static final int pickers = 0x7f09015b;
        public static final int second = 0x7f0901ae;
        public static final int second_divider = 0x7f0901af;
        public static final int year = 0x7f090219;
    }

    public static final class layout {
        public static final int calendar_view = 0x7f0b0040;
        public static final int date_picker_dialog = 0x7f0b0055;
        public static final int date_picker_holo = 0x7f0b0056;
        public static final int lany_picker_dialog = 0x7f0b0069;
        public static final int lany_picker_holo = 0x7f0b006a;
        public static final int number_picker_with_selector_wheel = 0x7f0b0085;
        public static final int time_picker_dialog = 0x7f0b0098;
        public static final int time_picker_holo = 0x7f0b0099;
        public static final int ymdh_picker_holo = 0x7f0b009b;
    }

    public static final class string {
        public static final int cancel = 0x7f0f002c;
        public static final int date_picker_decrement_day_button = 0x7f0f0057;
        public static final int date_picker_decrement_month_button = 0x7f0f0058;
        public static final int date_picker_decrement_year_button = 0x7f0f0059;
        public static final int date_picker_dialog_title = 0x7f0f005a;
        public static final int date_picker_increment_day_button = 0x7f0f005b;
        public static final int date_picker_increment_month_button = 0x7f0f005c;
        public static final int date_picker_increment_year_button = 0x7f0f005d;
        public static final int date_time_done = 0x7f0f005e;
        public static final int date_time_set = 0x7f0f005f;
        public static final int time_picker_decrement_hour_button = 0x7f0f008b;
        public static final int time_picker_decrement_minute_button = 0x7f0f008c;
        public static final int time_picker_decrement_set_am_button = 0x7f0f008d;
        public static final int time_picker_dialog_title = 0x7f0f008e;
        public static final int time_picker_increment_hour_button = 0x7f0f008f;
        public static final int time_picker_increment_minute_button = 0x7f0f0090;
        public static final int time_picker_increment_set_pm_button = 0x7f0f0091;
        public static final int time_picker_separator = 0x7f0f0092;
    }

    public static final class style {
        public static final int Theme_Dialog_Alert = 0x7f100149;
        public static final int NPWidget = 0x7f1000c4;
        public static final int NPWidget_Holo_Light_NumberPicker = 0x7f1000c5;
        public static final int NPWidget_Holo_NumberPicker = 0x7f1000c6;
        public static final int NPWidget_NumberPicker = 0x7f1000c7;
        public static final int SampleTheme = 0x7f1000e5;
        public static final int SampleTheme_Light = 0x7f1000e6;
        public static final int TextAppearance_Holo_CalendarViewWeekDayView = 0x7f100128;
        public static final int TextAppearance_Holo_Light_CalendarViewWeekDayView = 0x7f100129;
        public static final int TextAppearance_Small_CalendarViewWeekDayView = 0x7f10012a;
        public static final int Widget = 0x7f100153;
        public static final int Widget_CalendarView = 0x7f10019c;
        public static final int Widget_DatePicker = 0x7f10019f;
        public static final int Widget_Holo_CalendarView = 0x7f1001ab;
        public static final int Widget_Holo_DatePicker = 0x7f1001ac;
        public static final int Widget_Holo_Light_CalendarView = 0x7f1001ad;
        public static final int Widget_Holo_Light_DatePicker = 0x7f1001ae;
    }

    public static final class styleable {
        public static final int[] CalendarView = {0x7f0400c7, 0x7f0400c8, 0x7f0400cb, 0x7f0400cc, 0x7f0400cd, 0x7f0400ce, 0x7f0400cf, 0x7f0400d0, 0x7f0400d1, 0x7f0400d2, 0x7f0400dc, 0x7f0400dd, 0x7f0400de, 0x7f0400df};
        public static final int CalendarView_cv_dateTextAppearance = 0;
        public static final int CalendarView_cv_dividerHorizontal = 1;
        public static final int CalendarView_cv_firstDayOfWeek = 2;
        public static final int CalendarView_cv_focusedMonthDateColor = 3;
        public static final int CalendarView_cv_maxDate = 4;
        public static final int CalendarView_cv_minDate = 5;
        public static final int CalendarView_cv_selectedDateVerticalBar = 6;
        public static final int CalendarView_cv_selectedWeekBackgroundColor = 7;
        public static final int CalendarView_cv_showWeekNumber = 8;
        public static final int CalendarView_cv_shownWeekCount = 9;
        public static final int CalendarView_cv_unfocusedMonthDateColor = 10;
        public static final int CalendarView_cv_weekDayTextAppearance = 11;
        public static final int CalendarView_cv_weekNumberColor = 12;
        public static final int CalendarView_cv_weekSeparatorLineColor = 13;
        public static final int[] DatePicker = {0x7f0400ea, 0x7f0400eb, 0x7f0400ec, 0x7f0400ed, 0x7f0400ee, 0x7f0400ef, 0x7f0400f0, 0x7f0400f1};
        public static final int DatePicker_dp_calendarViewShown = 0;
        public static final int DatePicker_dp_dayViewShown = 1;
        public static final int DatePicker_dp_endYear = 2;
        public static final int DatePicker_dp_internalLayout = 3;
        public static final int DatePicker_dp_maxDate = 4;
        public static final int DatePicker_dp_minDate = 5;
        public static final int DatePicker_dp_spinnersShown = 6;
        public static final int DatePicker_dp_startYear = 7;
        public static final int[] NumberPicker = {0x7f040131, 0x7f040132, 0x7f040133, 0x7f040134, 0x7f040135, 0x7f0401d6, 0x7f0401d7, 0x7f0401d8, 0x7f0401df, 0x7f04023d};
        public static final int NumberPicker_internalLayout = 0;
        public static final int NumberPicker_internalMaxHeight = 1;
        public static final int NumberPicker_internalMaxWidth = 2;
        public static final int NumberPicker_internalMinHeight = 3;
        public static final int NumberPicker_internalMinWidth = 4;
        public static final int NumberPicker_selectionDivider = 5;
        public static final int NumberPicker_selectionDividerHeight = 6;
        public static final int NumberPicker_selectionDividersDistance = 7;
        public static final int NumberPicker_solidColor = 8;
        public static final int NumberPicker_virtualButtonPressedDrawable = 9;
        public static final int[] TextAppearanceCompatStyleable = {0x1010095, 0x1010098};
        public static final int TextAppearanceCompatStyleable_android_textColor = 1;
        public static final int TextAppearanceCompatStyleable_android_textSize = 0;
    }

}

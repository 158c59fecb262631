/*
 * Binds the views of ServiceLogcatActivity's layout into the activity's package-visible fields and
 * wires up its back button, following Butter Knife's ViewBinder contract. ButterKnife.bind(this)
 * in the activity reaches bind. For every id, bind looks the view up in the inflated content,
 * casts it to the field's declared type and stores it. unbind later sets each of those fields back
 * to null. Because the field types come from the activity, a layout change that alters a view's
 * class or drops an id shows up here as an exception during binding. Both methods need those
 * fields to stay non-private in the activity.
 */
package com.rendavan.jzActivity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sdses.jz.android.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ServiceLogcatActivity$$ViewBinder<T extends ServiceLogcatActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per bind call, with the activity as both target and source, so every lookup reads
     * the view tree that setContentView installed; that call must already have happened. Every
     * lookup is required. The first id that cannot be found aborts the method with an exception.
     * Fields bound before it stay assigned, later fields stay null, and the back button listener
     * at the end is never attached.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused by every lookup. Its value only matters between a
        // findRequiredView call and the castView or listener call that follows it.
        View view;
        // Every pair follows the same rule. findRequiredView fails with the quoted text, which
        // names the field, when the id is absent from source. castView returns the same view typed
        // as the target field and fails if the class does not match. The id is passed to both so
        // either failure can name it.
        view = finder.findRequiredView(source, R.id.tv_month_day, "field 'mTextMonthDay'");
        target.mTextMonthDay = finder.castView(view, R.id.tv_month_day, "field 'mTextMonthDay'");
        view = finder.findRequiredView(source, R.id.tv_year, "field 'mTextYear'");
        target.mTextYear = finder.castView(view, R.id.tv_year, "field 'mTextYear'");
        view = finder.findRequiredView(source, R.id.tv_lunar, "field 'mTextLunar'");
        target.mTextLunar = finder.castView(view, R.id.tv_lunar, "field 'mTextLunar'");
        view = finder.findRequiredView(source, R.id.tv_current_day, "field 'mTextCurrentDay'");
        target.mTextCurrentDay = finder.castView(view, R.id.tv_current_day, "field 'mTextCurrentDay'");
        // The activity calls this view's getters and listener setters right after binding, so it
        // must be assigned here. The CalendarLayout wrapped around it is not bound by this class;
        // the activity fetches it with findViewById.
        view = finder.findRequiredView(source, R.id.calendarView, "field 'mCalendarView'");
        target.mCalendarView = finder.castView(view, R.id.calendarView, "field 'mCalendarView'");
        view = finder.findRequiredView(source, R.id.rl_tool, "field 'mRelativeTool'");
        target.mRelativeTool = finder.castView(view, R.id.rl_tool, "field 'mRelativeTool'");
        // The activity toggles these four tables in pairs: either the first-day baby and mother
        // tables or the second-day pair. All four must exist in the layout even though only two
        // are visible at a time.
        view = finder.findRequiredView(source, R.id.first_day_baby, "field 'baby_first'");
        target.baby_first = finder.castView(view, R.id.first_day_baby, "field 'baby_first'");
        view = finder.findRequiredView(source, R.id.second_day_baby, "field 'baby_second'");
        target.baby_second = finder.castView(view, R.id.second_day_baby, "field 'baby_second'");
        view = finder.findRequiredView(source, R.id.mom_first, "field 'mom_first'");
        target.mom_first = finder.castView(view, R.id.mom_first, "field 'mom_first'");
        view = finder.findRequiredView(source, R.id.mom_second, "field 'mom_second'");
        target.mom_second = finder.castView(view, R.id.mom_second, "field 'mom_second'");
        // These baby identity fields are written only when the server marks a record as a
        // first-day entry.
        view = finder.findRequiredView(source, R.id.name, "field 'babyName'");
        target.babyName = finder.castView(view, R.id.name, "field 'babyName'");
        view = finder.findRequiredView(source, R.id.gender, "field 'babyGender'");
        target.babyGender = finder.castView(view, R.id.gender, "field 'babyGender'");
        view = finder.findRequiredView(source, R.id.weight, "field 'babyWeight'");
        target.babyWeight = finder.castView(view, R.id.weight, "field 'babyWeight'");
        // This id comes from com.xc.autolayout.R rather than the app's own R. The layout must
        // carry that id for findRequiredView to succeed, and any change to it has to update both
        // lines of this pair.
        view = finder.findRequiredView(source, com.xc.autolayout.R.id.height, "field 'babyHeight'");
        target.babyHeight = finder.castView(view, com.xc.autolayout.R.id.height, "field 'babyHeight'");
        view = finder.findRequiredView(source, R.id.birth_add, "field 'birth_add'");
        target.birth_add = finder.castView(view, R.id.birth_add, "field 'birth_add'");
        view = finder.findRequiredView(source, R.id.birth_day, "field 'birth_day'");
        target.birth_day = finder.castView(view, R.id.birth_day, "field 'birth_day'");
        view = finder.findRequiredView(source, R.id.id_date, "field 'id_date'");
        target.id_date = finder.castView(view, R.id.id_date, "field 'id_date'");
        // The tv_f_ fields bound from here on are written only in the activity's first-day branch,
        // from response keys that mostly end in 1.
        view = finder.findRequiredView(source, R.id.f_week, "field 'tv_f_week'");
        target.tv_f_week = finder.castView(view, R.id.f_week, "field 'tv_f_week'");
        view = finder.findRequiredView(source, R.id.f_air_temperature, "field 'tv_f_air_temperature'");
        target.tv_f_air_temperature = finder.castView(view, R.id.f_air_temperature, "field 'tv_f_air_temperature'");
        view = finder.findRequiredView(source, R.id.f_room_temperature, "field 'tv_f_room_temperature'");
        target.tv_f_room_temperature = finder.castView(view, R.id.f_room_temperature, "field 'tv_f_room_temperature'");
        view = finder.findRequiredView(source, R.id.f_body_temperature, "field 'tv_f_body_temperature'");
        target.tv_f_body_temperature = finder.castView(view, R.id.f_body_temperature, "field 'tv_f_body_temperature'");
        view = finder.findRequiredView(source, R.id.f_lactation_situation, "field 'tv_f_lactation_situation'");
        target.tv_f_lactation_situation = finder.castView(view, R.id.f_lactation_situation, "field 'tv_f_lactation_situation'");
        view = finder.findRequiredView(source, R.id.f_suck_situation, "field 'tv_f_suck_situation'");
        target.tv_f_suck_situation = finder.castView(view, R.id.f_suck_situation, "field 'tv_f_suck_situation'");
        view = finder.findRequiredView(source, R.id.f_milk_power, "field 'tv_f_milk_power'");
        target.tv_f_milk_power = finder.castView(view, R.id.f_milk_power, "field 'tv_f_milk_power'");
        view = finder.findRequiredView(source, R.id.f_ml_time, "field 'tv_f_ml_time'");
        target.tv_f_ml_time = finder.castView(view, R.id.f_ml_time, "field 'tv_f_ml_time'");
        view = finder.findRequiredView(source, R.id.f_ml_day, "field 'tv_f_ml_day'");
        target.tv_f_ml_day = finder.castView(view, R.id.f_ml_day, "field 'tv_f_ml_day'");
        view = finder.findRequiredView(source, R.id.f_water_power, "field 'tv_f_water_power'");
        target.tv_f_water_power = finder.castView(view, R.id.f_water_power, "field 'tv_f_water_power'");
        view = finder.findRequiredView(source, R.id.f_water_ml_time, "field 'tv_f_water_ml_time'");
        target.tv_f_water_ml_time = finder.castView(view, R.id.f_water_ml_time, "field 'tv_f_water_ml_time'");
        view = finder.findRequiredView(source, R.id.f_water_ml_day, "field 'tv_f_water_ml_day'");
        target.tv_f_water_ml_day = finder.castView(view, R.id.f_water_ml_day, "field 'tv_f_water_ml_day'");
        view = finder.findRequiredView(source, R.id.f_galactorrhea_situation, "field 'tv_f_galactorrhea_situation'");
        target.tv_f_galactorrhea_situation = finder.castView(view, R.id.f_galactorrhea_situation, "field 'tv_f_galactorrhea_situation'");
        view = finder.findRequiredView(source, R.id.f_unbilical_situation, "field 'tv_f_unbilical_situation'");
        target.tv_f_unbilical_situation = finder.castView(view, R.id.f_unbilical_situation, "field 'tv_f_unbilical_situation'");
        view = finder.findRequiredView(source, R.id.f_sleep_situation, "field 'tv_f_sleep_situation'");
        target.tv_f_sleep_situation = finder.castView(view, R.id.f_sleep_situation, "field 'tv_f_sleep_situation'");
        // The next four fields have no tv_f_ prefix, yet they too are written only in the
        // first-day branch, from keys that carry no day suffix.
        view = finder.findRequiredView(source, R.id.enorchia_situation, "field 'tv_enorchia_situation'");
        target.tv_enorchia_situation = finder.castView(view, R.id.enorchia_situation, "field 'tv_enorchia_situation'");
        view = finder.findRequiredView(source, R.id.urinate_situation, "field 'tv_urinate_situation'");
        target.tv_urinate_situation = finder.castView(view, R.id.urinate_situation, "field 'tv_urinate_situation'");
        view = finder.findRequiredView(source, R.id.cacation_situation, "field 'tv_cacation_situation'");
        target.tv_cacation_situation = finder.castView(view, R.id.cacation_situation, "field 'tv_cacation_situation'");
        view = finder.findRequiredView(source, R.id.vaccinate_situation, "field 'tv_vaccinate_situation'");
        target.tv_vaccinate_situation = finder.castView(view, R.id.vaccinate_situation, "field 'tv_vaccinate_situation'");
        view = finder.findRequiredView(source, R.id.f_other_situation, "field 'tv_f_other_situation'");
        target.tv_f_other_situation = finder.castView(view, R.id.f_other_situation, "field 'tv_f_other_situation'");
        // These two day labels sit outside the toggled tables. Every successful log response
        // rewrites them with a first-day or second-day caption.
        view = finder.findRequiredView(source, R.id.tv_babyDay, "field 'tv_babyDay'");
        target.tv_babyDay = finder.castView(view, R.id.tv_babyDay, "field 'tv_babyDay'");
        view = finder.findRequiredView(source, R.id.tv_puerperantDay, "field 'tv_puerperantDay'");
        target.tv_puerperantDay = finder.castView(view, R.id.tv_puerperantDay, "field 'tv_puerperantDay'");
        // From here through tv_other_situation the fields are written only in the second-day
        // branch, from keys that mostly end in 2.
        view = finder.findRequiredView(source, R.id.date, "field 'tv_date'");
        target.tv_date = finder.castView(view, R.id.date, "field 'tv_date'");
        view = finder.findRequiredView(source, R.id.week, "field 'tv_week'");
        target.tv_week = finder.castView(view, R.id.week, "field 'tv_week'");
        view = finder.findRequiredView(source, R.id.air_temperature, "field 'tv_air_temperature'");
        target.tv_air_temperature = finder.castView(view, R.id.air_temperature, "field 'tv_air_temperature'");
        view = finder.findRequiredView(source, R.id.room_temperature, "field 'tv_room_temperature'");
        target.tv_room_temperature = finder.castView(view, R.id.room_temperature, "field 'tv_room_temperature'");
        view = finder.findRequiredView(source, R.id.body_temperature, "field 'tv_body_temperature'");
        target.tv_body_temperature = finder.castView(view, R.id.body_temperature, "field 'tv_body_temperature'");
        view = finder.findRequiredView(source, R.id.lactation_situation, "field 'tv_lactation_situation'");
        target.tv_lactation_situation = finder.castView(view, R.id.lactation_situation, "field 'tv_lactation_situation'");
        view = finder.findRequiredView(source, R.id.suck_situation, "field 'tv_suck_situation'");
        target.tv_suck_situation = finder.castView(view, R.id.suck_situation, "field 'tv_suck_situation'");
        view = finder.findRequiredView(source, R.id.milk_power, "field 'tv_milk_power'");
        target.tv_milk_power = finder.castView(view, R.id.milk_power, "field 'tv_milk_power'");
        view = finder.findRequiredView(source, R.id.ml_time, "field 'tv_ml_time'");
        target.tv_ml_time = finder.castView(view, R.id.ml_time, "field 'tv_ml_time'");
        view = finder.findRequiredView(source, R.id.ml_day, "field 'tv_ml_day'");
        target.tv_ml_day = finder.castView(view, R.id.ml_day, "field 'tv_ml_day'");
        view = finder.findRequiredView(source, R.id.water_power, "field 'tv_water_power'");
        target.tv_water_power = finder.castView(view, R.id.water_power, "field 'tv_water_power'");
        view = finder.findRequiredView(source, R.id.water_ml_time, "field 'tv_water_ml_time'");
        target.tv_water_ml_time = finder.castView(view, R.id.water_ml_time, "field 'tv_water_ml_time'");
        view = finder.findRequiredView(source, R.id.water_ml_day, "field 'tv_water_ml_day'");
        target.tv_water_ml_day = finder.castView(view, R.id.water_ml_day, "field 'tv_water_ml_day'");
        view = finder.findRequiredView(source, R.id.galactorrhea_situation, "field 'tv_galactorrhea_situation'");
        target.tv_galactorrhea_situation = finder.castView(view, R.id.galactorrhea_situation, "field 'tv_galactorrhea_situation'");
        view = finder.findRequiredView(source, R.id.unbilical_situation, "field 'tv_unbilical_situation'");
        target.tv_unbilical_situation = finder.castView(view, R.id.unbilical_situation, "field 'tv_unbilical_situation'");
        view = finder.findRequiredView(source, R.id.sleep_situation, "field 'tv_sleep_situation'");
        target.tv_sleep_situation = finder.castView(view, R.id.sleep_situation, "field 'tv_sleep_situation'");
        view = finder.findRequiredView(source, R.id.shower_situation, "field 'tv_shower_situation'");
        target.tv_shower_situation = finder.castView(view, R.id.shower_situation, "field 'tv_shower_situation'");
        view = finder.findRequiredView(source, R.id.excrete_situation, "field 'tv_excrete_situation'");
        target.tv_excrete_situation = finder.castView(view, R.id.excrete_situation, "field 'tv_excrete_situation'");
        view = finder.findRequiredView(source, R.id.drag_situation, "field 'tv_drag_situation'");
        target.tv_drag_situation = finder.castView(view, R.id.drag_situation, "field 'tv_drag_situation'");
        view = finder.findRequiredView(source, R.id.skin_situation, "field 'tv_skin_situation'");
        target.tv_skin_situation = finder.castView(view, R.id.skin_situation, "field 'tv_skin_situation'");
        view = finder.findRequiredView(source, R.id.other_situation, "field 'tv_other_situation'");
        target.tv_other_situation = finder.castView(view, R.id.other_situation, "field 'tv_other_situation'");
        // The mother's name and delivery fields, and the rows bound after them up to
        // tv_air_out_m_situation, are filled only in the first-day branch.
        view = finder.findRequiredView(source, R.id.m_name, "field 'momName'");
        target.momName = finder.castView(view, R.id.m_name, "field 'momName'");
        view = finder.findRequiredView(source, R.id.deliver_date, "field 'tv_deliver_date'");
        target.tv_deliver_date = finder.castView(view, R.id.deliver_date, "field 'tv_deliver_date'");
        view = finder.findRequiredView(source, R.id.deliver_way, "field 'tv_deliver_way'");
        target.tv_deliver_way = finder.castView(view, R.id.deliver_way, "field 'tv_deliver_way'");
        view = finder.findRequiredView(source, R.id.f_lactation_m_situation, "field 'tv_f_lactation_m_situation'");
        target.tv_f_lactation_m_situation = finder.castView(view, R.id.f_lactation_m_situation, "field 'tv_f_lactation_m_situation'");
        view = finder.findRequiredView(source, R.id.f_breast_situation, "field 'tv_f_breast_situation'");
        target.tv_f_breast_situation = finder.castView(view, R.id.f_breast_situation, "field 'tv_f_breast_situation'");
        view = finder.findRequiredView(source, R.id.f_lyma_situation, "field 'tv_f_lyma_situation'");
        target.tv_f_lyma_situation = finder.castView(view, R.id.f_lyma_situation, "field 'tv_f_lyma_situation'");
        view = finder.findRequiredView(source, R.id.f_sleep_m_situation, "field 'tv_f_sleep_m_situation'");
        target.tv_f_sleep_m_situation = finder.castView(view, R.id.f_sleep_m_situation, "field 'tv_f_sleep_m_situation'");
        view = finder.findRequiredView(source, R.id.f_eat_situation, "field 'tv_f_eat_situation'");
        target.tv_f_eat_situation = finder.castView(view, R.id.f_eat_situation, "field 'tv_f_eat_situation'");
        view = finder.findRequiredView(source, R.id.f_m_other_situation, "field 'tv_f_m_other_situation'");
        target.tv_f_m_other_situation = finder.castView(view, R.id.f_m_other_situation, "field 'tv_f_m_other_situation'");
        view = finder.findRequiredView(source, R.id.puerperant_urinate, "field 'tv_puerperant_urinate'");
        target.tv_puerperant_urinate = finder.castView(view, R.id.puerperant_urinate, "field 'tv_puerperant_urinate'");
        view = finder.findRequiredView(source, R.id.cacation_m_situation, "field 'tv_cacation_m_situation'");
        target.tv_cacation_m_situation = finder.castView(view, R.id.cacation_m_situation, "field 'tv_cacation_m_situation'");
        view = finder.findRequiredView(source, R.id.air_out_m_situation, "field 'tv_air_out_m_situation'");
        target.tv_air_out_m_situation = finder.castView(view, R.id.air_out_m_situation, "field 'tv_air_out_m_situation'");
        // tv_puerperant_body through tv_m_other_situation are filled only in the second-day branch
        // of the activity's log handler.
        view = finder.findRequiredView(source, R.id.puerperant_body, "field 'tv_puerperant_body'");
        target.tv_puerperant_body = finder.castView(view, R.id.puerperant_body, "field 'tv_puerperant_body'");
        view = finder.findRequiredView(source, R.id.lactation_m_situation, "field 'tv_lactation_m_situation'");
        target.tv_lactation_m_situation = finder.castView(view, R.id.lactation_m_situation, "field 'tv_lactation_m_situation'");
        view = finder.findRequiredView(source, R.id.breast_situation, "field 'tv_breast_situation'");
        target.tv_breast_situation = finder.castView(view, R.id.breast_situation, "field 'tv_breast_situation'");
        view = finder.findRequiredView(source, R.id.lyma_situation, "field 'tv_lyma_situation'");
        target.tv_lyma_situation = finder.castView(view, R.id.lyma_situation, "field 'tv_lyma_situation'");
        view = finder.findRequiredView(source, R.id.sleep_m_situation, "field 'tv_sleep_m_situation'");
        target.tv_sleep_m_situation = finder.castView(view, R.id.sleep_m_situation, "field 'tv_sleep_m_situation'");
        view = finder.findRequiredView(source, R.id.drag_m_situation, "field 'tv_drag_m_situation'");
        target.tv_drag_m_situation = finder.castView(view, R.id.drag_m_situation, "field 'tv_drag_m_situation'");
        view = finder.findRequiredView(source, R.id.eat_situation, "field 'tv_eat_situation'");
        target.tv_eat_situation = finder.castView(view, R.id.eat_situation, "field 'tv_eat_situation'");
        view = finder.findRequiredView(source, R.id.excrete_m_situation, "field 'tv_excrete_m_situation'");
        target.tv_excrete_m_situation = finder.castView(view, R.id.excrete_m_situation, "field 'tv_excrete_m_situation'");
        view = finder.findRequiredView(source, R.id.m_other_situation, "field 'tv_m_other_situation'");
        target.tv_m_other_situation = finder.castView(view, R.id.m_other_situation, "field 'tv_m_other_situation'");
        // no_data and has_data are the two containers the activity swaps. A successful log
        // response shows has_data and hides no_data; an error response does the reverse.
        view = finder.findRequiredView(source, R.id.no_data, "field 'relativeLayout'");
        target.relativeLayout = finder.castView(view, R.id.no_data, "field 'relativeLayout'");
        view = finder.findRequiredView(source, R.id.has_data, "field 'linearLayout'");
        target.linearLayout = finder.castView(view, R.id.has_data, "field 'linearLayout'");
        // The back button has no field. It is looked up only so the listener can be attached, and
        // the description names the activity method that must accept a View.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'click'");
        // DebouncingOnClickListener collapses taps that arrive in quick succession, so a fast
        // double tap on back runs click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            View v
          ) {
            // The listener captures the final target, so it keeps a reference to the activity for
            // as long as the button holds the listener. click checks the view id itself, which is
            // why v is passed through unchanged.
            target.click(v);
          }
        });
    }

    /**
     * Must be called with the same target that was bound. Afterwards every field listed here reads
     * null, so the activity must not touch these views once unbinding has run.
     */
    @Override public void unbind(T target) {
        // Fields are cleared in the same order they were looked up in bind, which makes it easy to
        // confirm that each field added to bind has a matching line here.
        target.mTextMonthDay = null;
        target.mTextYear = null;
        target.mTextLunar = null;
        target.mTextCurrentDay = null;
        target.mCalendarView = null;
        target.mRelativeTool = null;
        target.baby_first = null;
        target.baby_second = null;
        target.mom_first = null;
        target.mom_second = null;
        target.babyName = null;
        target.babyGender = null;
        target.babyWeight = null;
        target.babyHeight = null;
        target.birth_add = null;
        target.birth_day = null;
        target.id_date = null;
        target.tv_f_week = null;
        target.tv_f_air_temperature = null;
        target.tv_f_room_temperature = null;
        target.tv_f_body_temperature = null;
        target.tv_f_lactation_situation = null;
        target.tv_f_suck_situation = null;
        target.tv_f_milk_power = null;
        target.tv_f_ml_time = null;
        target.tv_f_ml_day = null;
        target.tv_f_water_power = null;
        target.tv_f_water_ml_time = null;
        target.tv_f_water_ml_day = null;
        target.tv_f_galactorrhea_situation = null;
        target.tv_f_unbilical_situation = null;
        target.tv_f_sleep_situation = null;
        target.tv_enorchia_situation = null;
        target.tv_urinate_situation = null;
        target.tv_cacation_situation = null;
        target.tv_vaccinate_situation = null;
        target.tv_f_other_situation = null;
        target.tv_babyDay = null;
        target.tv_puerperantDay = null;
        target.tv_date = null;
        target.tv_week = null;
        target.tv_air_temperature = null;
        target.tv_room_temperature = null;
        target.tv_body_temperature = null;
        target.tv_lactation_situation = null;
        target.tv_suck_situation = null;
        target.tv_milk_power = null;
        target.tv_ml_time = null;
        target.tv_ml_day = null;
        target.tv_water_power = null;
        target.tv_water_ml_time = null;
        target.tv_water_ml_day = null;
        target.tv_galactorrhea_situation = null;
        target.tv_unbilical_situation = null;
        target.tv_sleep_situation = null;
        target.tv_shower_situation = null;
        target.tv_excrete_situation = null;
        target.tv_drag_situation = null;
        target.tv_skin_situation = null;
        target.tv_other_situation = null;
        target.momName = null;
        target.tv_deliver_date = null;
        target.tv_deliver_way = null;
        target.tv_f_lactation_m_situation = null;
        target.tv_f_breast_situation = null;
        target.tv_f_lyma_situation = null;
        target.tv_f_sleep_m_situation = null;
        target.tv_f_eat_situation = null;
        target.tv_f_m_other_situation = null;
        target.tv_puerperant_urinate = null;
        target.tv_cacation_m_situation = null;
        target.tv_air_out_m_situation = null;
        target.tv_puerperant_body = null;
        target.tv_lactation_m_situation = null;
        target.tv_breast_situation = null;
        target.tv_lyma_situation = null;
        target.tv_sleep_m_situation = null;
        target.tv_drag_m_situation = null;
        target.tv_eat_situation = null;
        target.tv_excrete_m_situation = null;
        target.tv_m_other_situation = null;
        // The two containers are cleared last, matching their place at the end of bind.
        target.relativeLayout = null;
        target.linearLayout = null;
    }
}

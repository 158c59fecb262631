package com.rendavan.jobs;

import static com.rendavan.jobs.AppointmentJobsTest.find;
import static com.rendavan.jobs.AppointmentJobsTest.row;
import static com.rendavan.jobs.AppointmentJobsTest.shows;
import static com.rendavan.jobs.AppointmentJobsTest.tap;
import static com.rendavan.jobs.AppointmentJobsTest.userMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.rendavan.AppRun;
import com.rendavan.jzActivity.ServiceLogcatActivity;
import com.rendavan.jzActivity.UserMainActivity;
import com.rendavan.jzActivity.WaiterMainActivity;
import com.rendavan.jzActivity.appointment.MyContractActivity;
import com.sdses.jz.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 29-31: my contracts and their service log, evaluating a contract, my evaluations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ContractJobsTest extends AppRun {

    private static final int MARKED = 0xFF40db25;

    @Test
    public void myContractsAndTheDailyServiceLog() {
        UserMainActivity main = userMain(start(), "13800000000");
        click(main, R.id.ll_hz);
        MyContractActivity contracts = next(main, MyContractActivity.class);
        shows(contracts, "|HT2024001|已完成|服务项目：|月嫂|服务人员：|王秀兰|服务时间：|2024-03-01至2024-03-26|服务日志|");
        shows(contracts, "|HT2024002|服务中|服务项目：|月嫂|服务人员：|刘红霞|服务时间：|2024-05-10至2024-06-20|服务日志|");
        tap(row(contracts, "HT2024001"), "服务日志");
        ServiceLogcatActivity log = openedOnTheFirstLogDay(contracts);

        View calendar = log.findViewById(R.id.calendarView);
        tap(calendar, "2");
        assertEquals("服务第二天", text(log, R.id.tv_babyDay));
        shows(log, "|日期|第2天|星期|周六|");
        tap(calendar, "10");
        assertEquals("该日期暂无服务日志", toast());
        assertTrue(log.findViewById(R.id.no_data).isShown());
        assertFalse(log.findViewById(R.id.has_data).isShown());
    }

    @Test
    public void aWorkersContractsAndTheirServiceLog() {
        WaiterMainActivity main = startAsWaiter("13900000001", "123456");
        click(main, R.id.tv_waiter_znch);
        MyContractActivity contracts = next(main, MyContractActivity.class);
        shows(contracts, "|我的合同|合同编号：|HT2024001|已完成|服务项目：|月嫂|");
        tap(row(contracts, "HT2024001"), "服务日志");
        openedOnTheFirstLogDay(contracts);
    }

    /** The log of HT2024001: its days marked, the first of them shown. */
    private static ServiceLogcatActivity openedOnTheFirstLogDay(MyContractActivity contracts) {
        ServiceLogcatActivity log = next(contracts, ServiceLogcatActivity.class);
        shows(log, "|宝宝情况|服务第一天|宝宝姓名|周小宝|性别|男|");
        assertEquals("3月1日", text(log, R.id.tv_month_day));
        View calendar = log.findViewById(R.id.calendarView);
        for (String day : new String[]{"1", "2", "3"}) {
            assertEquals(MARKED, ((TextView) find(calendar, day)).getCurrentTextColor());
        }
        assertNotEquals(MARKED, ((TextView) find(calendar, "4")).getCurrentTextColor());
        return log;
    }
}

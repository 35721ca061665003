/*
 * Checks the outgoing-cargo statistics screen, where a grid of per-cargo totals and a bar chart
 * are filled from the same server data. Each test logs in and waits for the grid adapter, then
 * compares what the screen renders with fixed strings or with the server's own answer for a date
 * range. Clicking a grid cell switches the chart to that cargo's dated shipments while the grid
 * keeps its totals. The preset last-week and last-month ranges are checked by cargo name against
 * the server, and a custom range set through two date pickers is checked down to an empty result.
 */
package com.calridor.wharf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.calridor.wharf.activity.OutCargoActivity;
import com.calridor.wharf.bean.OutCargoBean;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OutCargoActivityTest extends WharfTestCase {

    /**
     * Both fields are set by openStatistics, which every test here calls first; the helpers below
     * read them.
     */
    private OutCargoActivity screen;
    private GridView grid;

    private void openStatistics() throws Exception {
        login("admin", "123456");
        screen = open(OutCargoActivity.class);
        grid = (GridView) screen.findViewById(R.id.out_gv);
        waitUntil(() -> grid.getAdapter() != null);
    }

    /** The grid's cells as "name tonnes 方", read off the screen. */
    private List<String> cells() {
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is bound fresh through the adapter with no recycled view, so the text is
            // what the adapter produces for that position, whatever the grid has laid out.
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(((TextView) cell.findViewById(R.id.adapter_out_name)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.adapter_out_weight)).getText() + " "
                    + ((TextView) cell.findViewById(R.id.adapter_out_fang)).getText());
        }
        return cells;
    }

    /** The chart's bars as "label=height". */
    private List<String> bars() {
        BarChart chart = (BarChart) screen.findViewById(R.id.barChart);
        IBarDataSet set = chart.getData().getDataSets().get(0);
        XAxis axis = chart.getXAxis();
        List<String> bars = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // The x value is turned back into its label through the axis formatter, so a bar reads
            // as its cargo name or date and not as an index.
            bars.add(axis.getValueFormatter().getFormattedValue(set.getEntryForIndex(i).getX(), axis) + "=" + set.getEntryForIndex(i).getY());
        }
        return bars;
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Names come from the adapter's beans rather than from the rendered text, so they
            // compare directly with the names the server returns.
            names.add(((OutCargoBean.DataBean) grid.getAdapter().getItem(i)).getCargo_name());
        }
        return names;
    }

    private List<String> shippedBetween(LocalDate start, LocalDate end) {
        List<String> names = new ArrayList<>();
        // The range is widened to whole days, from midnight on start to the last second of end,
        // for gangkou "1", and only the cargo names are kept.
        for (Object row : (List<?>) ask("count_sum", "startTime", start + " 00:00:00", "endTime", end + " 23:59:59", "gangkou", "1").get("data")) {
            names.add((String) ((Map<?, ?>) row).get("cargo_name"));
        }
        return names;
    }

    @Test
    public void totalsFillTheGridAndChartAndACellShowsItsDates() throws Exception {
        openStatistics();
        assertEquals(List.of("黄沙 1050吨 700方", "石子 320吨 200方", "水泥 240吨 200方"), cells());
        assertEquals(List.of("黄沙=1050.0", "石子=320.0", "水泥=240.0"), bars());
        grid.performItemClick(null, 0, 0);
        // The chart is rebuilt after the click, so the test waits until it holds the two dated
        // bars before comparing them.
        waitUntil(() -> bars().size() == 2);
        assertEquals(List.of("2018-03-05=600.0", "2018-06-12=450.0"), bars());
        assertEquals(3, cells().size());
    }

    @Test
    public void lastWeekAndLastMonthAskForThoseDays() throws Exception {
        openStatistics();
        LocalDate today = LocalDate.now();
        // getValue runs from 1 for Monday to 7 for Sunday, so going back that many days plus six
        // lands on the previous week's Monday; on a Wednesday (3) it goes back 9 days.
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() + 6);
        screen.findViewById(R.id.out_txt_two).performClick();
        List<String> lastWeek = shippedBetween(monday, monday.plusDays(6));
        // A non-empty expectation keeps the wait from passing on an empty grid, which would also
        // equal an empty server answer.
        assertFalse(lastWeek.isEmpty());
        waitUntil(() -> names().equals(lastWeek));

        LocalDate firstOfMonth = today.withDayOfMonth(1);
        screen.findViewById(R.id.out_txt_three).performClick();
        // Last month runs from the first of the previous month to the day before this month's
        // first; a date in March gives February 1 through February 28 or 29.
        List<String> lastMonth = shippedBetween(firstOfMonth.minusMonths(1), firstOfMonth.minusDays(1));
        assertFalse(lastMonth.isEmpty());
        waitUntil(() -> names().equals(lastMonth));
    }

    @Test
    public void aCustomRangeWithNothingShippedShowsTheEmptyText() throws Exception {
        openStatistics();
        screen.findViewById(R.id.out_txt_fore).performClick();
        ((DatePickerDialog) latestDialog()).updateDate(2018, 2, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        ((DatePickerDialog) latestDialog()).updateDate(2018, 5, 30);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> cells().size() == 2);
        assertEquals(List.of("黄沙 1050吨 700方", "石子 320吨 200方"), cells());

        screen.findViewById(R.id.out_txt_fore).performClick();
        ((DatePickerDialog) latestDialog()).updateDate(2012, 0, 1);
        press(DialogInterface.BUTTON_POSITIVE);
        ((DatePickerDialog) latestDialog()).updateDate(2012, 11, 31);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(() -> cells().isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.out_txt_null).getVisibility());
    }
}

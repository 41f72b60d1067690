package com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import androidx.appcompat.widget.ListPopupWindow;

import io.reactivex.plugins.RxJavaPlugins;

import com.briveren.tnvn.AppHarness;
import com.briveren.tnvn.EgovHarness;
import com.briveren.tnvn.HostTests;

import app.core2.IdRes;
import com.briveren.egov.dorrinex.sdk.inforpersonal.inforidentifi.province.DorriNexProviceDialogFragment;
import stub.egov.SignInServer;

/** Identity data: the server's attributes are listed, an edit (a place picked from the server's) is saved; a bad phone
 * number keeps the edit from being sent. */
@RunWith(RobolectricTestRunner.class)
public class DorriNexInforIndentifiFragmentTest {
    private SignInServer server;
    private DorriNexInforIndentifiActivity activity;
    private DorriNexInforIndentifiFragment screen;
    /** Rx tasks scheduled and not yet run: a place request's call, then its reply on the main thread. */
    private final Set<Runnable> inFlight = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() throws Exception {
        Application app = AppHarness.start();
        server = EgovHarness.server(app);
        server.setAttribute(EgovHarness.USER, "birthPlace", "Nơi sinh", "Hà Nội", "combobox");
        EgovHarness.signIn(app);
        activity = Robolectric.buildActivity(DorriNexInforIndentifiActivity.class).setup().get();
        screen = (DorriNexInforIndentifiFragment) activity.getSupportFragmentManager().findFragmentById(IdRes.fragment_infor_indentifi);
        EgovHarness.await(() -> !screen.attributes.isEmpty());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.setScheduleHandler(null);
        server.stop();
    }

    @Test
    public void showsIdentityData() {
        assertTrue(screen.attributes.stream().anyMatch(a -> "name".equals(a.name) && "Nguyễn Văn An".equals(a.value)));
        assertTrue(screen.attributes.stream().anyMatch(a -> "birthPlace".equals(a.name) && "Hà Nội".equals(a.value)));
    }

    /** The value field of the row labelled label. */
    private EditText field(String label) {
        HostTests.layOut(screen.moviesListing);
        for (int i = 0; i < screen.moviesListing.getChildCount(); i++) {
            DorriNexAttributesListingAdapter.ViewHolder row = (DorriNexAttributesListingAdapter.ViewHolder)
                    screen.moviesListing.getChildViewHolder(screen.moviesListing.getChildAt(i));
            if (label.contentEquals(row.tvLable.getText())) return row.edtValue;
        }
        throw new AssertionError("no row " + label);
    }

    /** In edit mode the typed fields take typing and the chosen ones a tap (the server's attribute types); save sends them. */
    @Test
    public void savesEditedData() throws Exception {
        shadowOf(activity).clickMenuItem(IdRes.dorrinex_action_edit);
        EditText name = field("Họ và tên"), birthPlace = field("Nơi sinh");
        assertTrue(name.isEnabled() && name.isFocusable());
        assertTrue(birthPlace.isEnabled() && !birthPlace.isFocusable());
        name.setText("Nguyễn Văn Bình");
        RxJavaPlugins.setScheduleHandler(r -> {
            Runnable[] task = {null};
            task[0] = () -> { try { r.run(); } finally { inFlight.remove(task[0]); } };
            inFlight.add(task[0]);
            return task[0];
        });
        HostTests.tap(birthPlace); // the places come from the server, the stored one chosen first
        DorriNexProviceDialogFragment places = (DorriNexProviceDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Select Quantity");
        settled(places, () -> places.spinDisttrict.getCount() > 1);
        pick(places.spinState, "Đà Nẵng");
        settled(places, () -> places.spinDisttrict.getCount() > 1 && "Quận Hải Châu".equals(String.valueOf(places.spinDisttrict.getItemAtPosition(1))));
        pick(places.spinDisttrict, "Quận Hải Châu");
        settled(places, () -> places.spinWard.getCount() > 1 && "Phường Thạch Thang".equals(String.valueOf(places.spinWard.getItemAtPosition(1))));
        pick(places.spinWard, "Phường Thạch Thang");
        java.util.ArrayList<View> confirm = new java.util.ArrayList<>();
        places.getDialog().getWindow().getDecorView().findViewsWithText(confirm, "Đồng ý", View.FIND_VIEWS_WITH_TEXT);
        HostTests.tap(confirm.get(0));
        HostTests.tap(screen.getView().findViewById(IdRes.btn_positive));
        EgovHarness.await(() -> screen.llProgressbar.getVisibility() != View.VISIBLE);
        assertEquals("Nguyễn Văn Bình", server.user(EgovHarness.USER).attributes.get("name")[1]);
        assertEquals("Phường Thạch Thang, Quận Hải Châu, Đà Nẵng", server.user(EgovHarness.USER).attributes.get("birthPlace")[1]);
        assertTrue(!screen.editMode);
    }

    /**
     * Waits until the place lists hold what the next pick needs and no place request is in flight: the presenter cancels
     * none, so a late reply (a choice asks twice under Robolectric: its shadow and the layout both report it) would
     * refill or empty a list after the pick. The dialog is laid out first, so a choice not yet reported makes its request.
     */
    private void settled(DorriNexProviceDialogFragment places, BooleanSupplier done) throws InterruptedException {
        assertTrue("places not settled", HostTests.await(() -> {
            HostTests.layOut(places.spinState);
            shadowOf(Looper.getMainLooper()).idle();
            return inFlight.isEmpty() && done.getAsBoolean();
        }));
    }

    /** A finger opens the spinner's list and taps the row of that name. */
    private static void pick(Spinner spinner, String name) {
        HostTests.tap(spinner);
        ListView rows = ((ListPopupWindow) ReflectionHelpers.getField(spinner, "mPopup")).getListView();
        HostTests.layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                HostTests.tap(rows.getChildAt(i));
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list takes the tap after its pressed state
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void badPhoneIsNotSent() {
        screen.attributes.stream().filter(a -> "mobile".equals(a.name)).findFirst().get().value = "12";
        screen.onViewClicked(screen.getView().findViewById(IdRes.btn_positive));
        assertEquals(View.GONE, screen.llProgressbar.getVisibility());
    }
}

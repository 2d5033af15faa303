/*
 * Lays out parking buttons as a paged grid and lets the user swipe between pages. Every new list
 * or selected id makes update() throw away the old ViewFlipper and build a new one. startAdding()
 * resets the counters, addButton() opens a new page or row as the count requires, and
 * finishAdding() pads the last page, returns to the remembered page and adds the page counter. Row
 * and column counts come from preferences for the current screen rotation. The same gesture
 * detector handles touches on this view and on every button, so a swipe that starts on a button
 * still turns the page.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.ParkingItem;
import ru.zenrenix.www.utils.Logger;

public class ParkingFlipList extends TableRow {
    private ViewFlipper viewFlipper = null;
    private GestureDetector gestureDetector = null;

    private LinearLayout linearLayout;
    private TextView pageCounter;
    /**
     * The page and row that addButton() is currently filling; both are cleared in startAdding()
     * and rebuilt as buttons are added.
     */
    private ConstraintLayout currentPage = null;
    private TableRow currentRow = null;
    /**
     * The last row added, kept so that the next row's layout params can constrain its top to that
     * row's bottom.
     */
    private TableRow prevCurrentRow = null;
    /**
     * Next view id to give a row; starting at 1 means the first row gets no top constraint.
     */
    private int idCounter = 1;

    /**
     * Id of the item drawn as selected; -1 leaves the flag off unless an item has that id.
     */
    private int currentParkingItemId = -1;

    /**
     * Grid size per page; these defaults hold only until create() reads the preferences.
     */
    private int rowCount = 1;
    private int colCount = 1;
    private int btnCount = 0;

    private List<ParkingItem> items = null;
    private OnClickListener onClickListener = null;

    /**
     * Page shown before the last rebuild, so a refresh keeps the user on the same page; being
     * static, it is shared by every instance.
     */
    private static int lastPage;

    public ParkingFlipList(Context context) {
        super(context);
    }

    public ParkingFlipList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is stored before the list so that update() can attach it to each new button.
     */
    public void setParkingList(List<ParkingItem> value, OnClickListener clickListener) {
        onClickListener = clickListener;
        setParkingList(value);
    }

    private void setParkingList(List<ParkingItem> value) {
        items = value;
        update();
    }

    /**
     * Rebuilds the whole grid so the selected flag moves; nothing is drawn until a list has been
     * set.
     */
    public void setCurrentParkingItemId(int value) {
        currentParkingItemId = value;
        update();
    }

    /**
     * Height 0 with a percent height makes each row a share of the page: four rows get 0.25 each,
     * while one or two rows get 0.35 each instead of filling the page.
     */
    private ConstraintLayout.LayoutParams getTableRowLayoutParams() {
        final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0);
        // Must run before addRow() overwrites prevCurrentRow, so the constraint points at the row
        // added just before.
        if (idCounter > 1) {
            layoutParams.topToBottom = prevCurrentRow.getId();
        }

        if (rowCount <= 2) {
            layoutParams.matchConstraintPercentHeight = 0.35f;
        } else {
            layoutParams.matchConstraintPercentHeight = 1 / (float) rowCount;
        }

        return layoutParams;
    }

    /**
     * Each button takes an equal weighted share of its row, with a 10dp margin on every side
     * converted to pixels for the screen density.
     */
    private LayoutParams geButtonLayoutParams() {
        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;

        int marginSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics());
        layoutParams.leftMargin = marginSize;
        layoutParams.rightMargin = marginSize;
        layoutParams.bottomMargin = marginSize;
        layoutParams.topMargin = marginSize;

        return layoutParams;
    }

    /**
     * Reads the grid size for the current rotation, clears the view and resets row ids, then
     * creates the vertical container that holds the flipper and the page counter.
     */
    public void create() {
        setDisplayParams();

        removeAllViews();
        idCounter = 1;

        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        gestureDetector = new GestureDetector(new FlipGestureDetector());
        // The detector's result is returned, so onDown() returning true lets this view receive the
        // rest of the gesture.
        setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    private void update() {
        if (items == null) return;

        // Builds the container on first use, so setting a list works without an explicit create()
        // call.
        if (linearLayout == null) create();

        startAdding();
        ParkButton parkButton;
        for (ParkingItem item : items) {
            parkButton = new ParkButton(getContext(), item, currentParkingItemId == item.id);
            if (onClickListener != null) parkButton.setOnClickListener(onClickListener);
            addButton(parkButton);
        }
        finishAdding();
    }

    /**
     * Rotations 0 and 180 use the portrait grid size; 90 and 270 use the landscape one.
     */
    private void setDisplayParams() {
        WindowManager windowManager = (WindowManager) getContext()
            .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int rotation = display.getRotation();
        if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) {
            rowCount = Preferences.getPortParkRows();
            colCount = Preferences.getPortParkCols();
        } else {
            rowCount = Preferences.getLandParkRows();
            colCount = Preferences.getLandParkCols();
        }
    }

    private void showNext() {
        if (viewFlipper == null) return;
        // Stops on the last page, with no wrap-around; the new page slides in from the right.
        if ((viewFlipper.getDisplayedChild() + 1) < viewFlipper.getChildCount()) {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_right);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_left);
            viewFlipper.showNext();
            updatePageCounter();
        }
    }

    private void showPrev() {
        if (viewFlipper == null) return;
        // Stops on the first page; the new page slides in from the left.
        if ((viewFlipper.getDisplayedChild() - 1) >= 0) {
            viewFlipper.setInAnimation(getContext(), R.anim.slide_in_left);
            viewFlipper.setOutAnimation(getContext(), R.anim.slide_out_right);
            viewFlipper.showPrevious();
            updatePageCounter();
        }
    }

    private void addPage() {
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        currentPage = new ConstraintLayout(getContext());
        viewFlipper.addView(currentPage, layoutParams);
    }

    private void addRow() {
        if (currentPage == null) return;
        currentRow = new TableRow(getContext());

        currentPage.addView(currentRow, getTableRowLayoutParams());

        prevCurrentRow = currentRow;
        currentRow.setId(idCounter);

        idCounter++;
    }

    private void addButton(ParkButton btn) {
        // A page starts at button 0 and whenever the count reaches a multiple of rows × columns:
        // with 2 rows and 3 columns, buttons 0 and 6 open pages, and buttons 0, 3 and 6 open rows.
        if (btnCount == 0 || btnCount % (rowCount * colCount) == 0) {
            addPage();
        }
        if (btnCount == 0 || btnCount % colCount == 0) {
            addRow();
        }

        btn.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The event goes to the page-turn detector, and returning false lets the button
                // still handle its own click.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });

        currentRow.addView(btn, geButtonLayoutParams());
        btnCount++;
    }

    private void updatePageCounter() {
        if (pageCounter == null) return;
        // With one page the counter is hidden; otherwise it shows the page prefix and, for
        // example, "2/3".
        if (viewFlipper.getChildCount() > 1) {
            String text = getContext().getString(R.string.s_page) + (viewFlipper.getDisplayedChild() + 1) + "/" + viewFlipper.getChildCount();
            pageCounter.setText(text);
            pageCounter.setVisibility(VISIBLE);
        } else {
            pageCounter.setVisibility(GONE);
        }
    }

    /**
     * Saves the shown page, then swaps in a new flipper inside a weighted row, which also removes
     * the old page counter.
     */
    private void startAdding() {
        if (viewFlipper != null) {
            lastPage = viewFlipper.getDisplayedChild();
        }

        TableRow tr = new TableRow(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.weight = 10;

        viewFlipper = new ViewFlipper(getContext());
        tr.addView(viewFlipper, lp);

        linearLayout.removeAllViews();
        linearLayout.addView(tr, lp);

        currentPage = null;
        currentRow = null;
        btnCount = 0;
    }

    private void finishAdding() {
        // Pads the last page so its rows keep the same height as full pages. With 3 rows, 4
        // columns and 5 buttons: 5 % 12 = 5, rows = 3 - 5/4 = 2, the partial row takes 3 invisible
        // buttons and brings the count to 8, and one empty row is then added.
        int rows = btnCount % (rowCount * colCount);
        if (rows != 0) {
            rows = rowCount - rows / colCount;
            if (btnCount % colCount != 0) {
                rows--;
                ParkButton parkButton;

                // fill the last row with invisible placeholders
                int emptyButtons = colCount - btnCount % (colCount);
                for (int i = 0; i < emptyButtons; i++) {
                    parkButton = new ParkButton(getContext());
                    parkButton.setVisibility(INVISIBLE);
                    addButton(parkButton);
                }
            }

            for (int i = 0; i < rows; i++) {
                addRow();
            }
        }

        // Steps the new flipper forward to the saved page, stopping early on the last page if
        // there are fewer pages now; no animations are set on the new flipper yet.
        while (viewFlipper.getDisplayedChild() < (viewFlipper.getChildCount() - 1)) {
            if (lastPage == viewFlipper.getDisplayedChild()) break;
            viewFlipper.showNext();
        }

        // A fresh counter is created after the flipper, right-aligned with 5px right padding.
        pageCounter = new TextView(getContext());
        linearLayout.addView(pageCounter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        pageCounter.setGravity(Gravity.END);
        pageCounter.setPadding(pageCounter.getPaddingLeft(), pageCounter.getPaddingTop(), 5, pageCounter.getPaddingBottom());
        updatePageCounter();
    }

    private class FlipGestureDetector extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_MIN_DISTANCE = 120;
        private static final int SWIPE_MAX_OFF_PATH = 250;
        private static final int SWIPE_THRESHOLD_VELOCITY = 200;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            try {
                // Flings that drift more than 250px vertically are ignored; otherwise a horizontal
                // move over 120px and faster than 200px/s turns the page, leftward to the next
                // page and rightward to the previous one.
                if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH)
                    return false;
                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    showNext();
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                    showPrev();
                }
            } catch (Exception e) {
                // Any exception while turning the page is logged and the fling is reported as not
                // handled.
                Logger.error(e);
            }
            return false;
        }

        public boolean onDown(MotionEvent e) {
            return true;
        }

    }
}

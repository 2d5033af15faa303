/*
 * Builds a driver profile menu as a vertical stack of rows inside a LinearLayout. The rows are
 * made lazily on the first update() call from the R.array.menu_items string array, and each one is
 * a CommonMenuItem subclass that inflates its own view. Each row takes its title, description,
 * visibility, enabled state and optional button from app-wide state such as Core, ServerSettings,
 * Preferences and the storage singletons. The host calls update() to build or refresh the rows and
 * onStop() to release the listeners that some rows register in onStart. Taps reach the owning item
 * through view tags, and several items cast the context to MainActivity, so the panel must live in
 * that activity.
 */
package ru.zenrenix.www.view;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.CrewStates;
import ru.zenrenix.www.NavigatorManager;
import ru.zenrenix.www.Network.Network;
import ru.zenrenix.www.Orders;
import ru.zenrenix.www.PayGate.PayGateAPI;
import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.ServerSettings;
import ru.zenrenix.www.Storage.Attributes.AttributesStorage;
import ru.zenrenix.www.Storage.BankCard.BankCardStorage;
import ru.zenrenix.www.Storage.Cars.ReservationCarStorage;
import ru.zenrenix.www.Storage.Distrib.DistribOrdersParamsStorage;
import ru.zenrenix.www.Storage.OrderFilter.OrderFilterStorage;
import ru.zenrenix.www.Storage.Photo.PhotoStorage;
import ru.zenrenix.www.Storage.Priority.PriorityStorage;
import ru.zenrenix.www.Storage.Shift.ShiftManager;
import ru.zenrenix.www.carattribute.presentation.CarAttributesActivity;
import ru.zenrenix.www.core.presentation.navigation.RouterMediatorImpl;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.interfaces.UpdateValueListener;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.misc.Enums;
import ru.zenrenix.www.ui.DriverBalanceAct;
import ru.zenrenix.www.ui.MainActivity;
import ru.zenrenix.www.ui.NewPhotoListAct;
import ru.zenrenix.www.ui.OnBoardAct;
import ru.zenrenix.www.ui.PriorityAct;
import ru.zenrenix.www.ui.ReservationCarAct;
import ru.zenrenix.www.utils.Utils;

public class MenuProfilePanel extends LinearLayout {
    /**
     * Stays null until the first update(), so it also marks whether the rows exist; onStop() skips
     * all work while it is null.
     */
    private List<CommonMenuItem> menuItems;

    /**
     * None of the constructors builds rows; that waits for the first update() call.
     */
    public MenuProfilePanel(Context context) {
        super(context);
    }

    public MenuProfilePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuProfilePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Rows follow the order of names in the resource array. Names that match no MenuItems entry
     * add nothing, and a name listed twice is matched on each pass, so it adds its row twice.
     */
    private void create() {
        String[] menuItemNames = getResources().getStringArray(R.array.menu_items);
        menuItems = new ArrayList<>();
        for(String item: menuItemNames) {
            if (item.equals(MenuItems.CarReservation.getItemName())) {
                Collections.addAll(menuItems, new CarReservationItem());
            } else if (item.equals(MenuItems.PhotoInspection.getItemName())) {
                Collections.addAll(menuItems, new PhotoInspectionItem());
            } else if (item.equals(MenuItems.Attributes.getItemName())) {
                Collections.addAll(menuItems, new CarAttributes());
            }  if (item.equals(MenuItems.Rating.getItemName())) {
                Collections.addAll(menuItems, new SetRatingLastOrder());
            } else if (item.equals(MenuItems.Distrib.getItemName())) {
                Collections.addAll(menuItems, new MyDistribItem());
            } if (item.equals(MenuItems.Filter.getItemName())) {
                Collections.addAll(menuItems, new MyFilterItem());
            } else if (item.equals(MenuItems.Navigation.getItemName())) {
                Collections.addAll(menuItems, new NavigatorItem());
            } if (item.equals(MenuItems.Priority.getItemName())) {
                Collections.addAll(menuItems, new PriorityItem());
            } else if (item.equals(MenuItems.Call.getItemName())) {
                Collections.addAll(menuItems, new DispCallItem());
            } else if (item.equals(MenuItems.Balance.getItemName())) {
                Collections.addAll(menuItems, new BalanceItem());
            } else if (item.equals(MenuItems.BankCard.getItemName())) {
                Collections.addAll(menuItems, new CardItem());
            } else if (item.equals(MenuItems.Shifts.getItemName())) {
                Collections.addAll(menuItems, new ShiftItem());
            } else if (item.equals(MenuItems.OnBoardComp.getItemName())) {
                Collections.addAll(menuItems, new OnBoardItem());
            } else if (item.equals(MenuItems.OrdersHist.getItemName())) {
                Collections.addAll(menuItems, new OrderHistItem());
            } else if (item.equals(MenuItems.Settings.getItemName())) {
                Collections.addAll(menuItems, new SettingsItem());
            } else if (item.equals(MenuItems.Instruction.getItemName())) {
                // Goes through a helper so the instruction row can be dropped when no URL is
                // configured.
                addInstructionItem();
            } else if (item.equals(MenuItems.FeedBack.getItemName())) {
                Collections.addAll(menuItems, new FeedbackItem());
            } else if (item.equals(MenuItems.About.getItemName())) {
                Collections.addAll(menuItems, new AboutAppItem());
            } else if (item.equals(MenuItems.Exit.getItemName())) {
                Collections.addAll(menuItems, new ExitItem());
            } else if (item.equals(MenuItems.ReturnHome.getItemName())) {
                Collections.addAll(menuItems, new ReturnItem());
            }
        }

        // onCreate runs before the row is attached; BalanceItem uses it to fill in its balance
        // text before the first onStart.
        for(CommonMenuItem item: menuItems) {
            item.onCreate();
            addView(item.row);
        }
    }

    private void addInstructionItem() {
        // An empty instruction_url string means no instruction row is added at all.
        String url = getContext().getString(R.string.insctruction_url);
        if (!url.isEmpty()) {
            Collections.addAll(menuItems, new InstructionItem(url));
        }
    }
    /**
     * The first call builds and attaches every row, and each call refreshes them through onStart.
     * That makes this the single entry point the host must call before the panel shows anything.
     */
    public void update() {
        if (menuItems == null) {
            create();
        }
        // By default onStart just refreshes the row; PriorityItem, BalanceItem and CardItem also
        // register themselves as listeners here.
        for(CommonMenuItem item: menuItems) {
            item.onStart();
        }
    }

    /**
     * This pairs with update(): it lets each item drop the storage or Core listener it set in
     * onStart. Before the first update() it does nothing.
     */
    public void onStop() {
        if (menuItems != null) {
            for(CommonMenuItem item: menuItems) {
                item.onStop();
            }
        }
    }

    /**
     * This is the base row: the constructor inflates the view, and subclasses change the row only
     * by overriding the hooks update() reads (toString, getDescription, isVisible, isEnable, the
     * button hooks and getLayout).
     */
    class CommonMenuItem {
        /**
         * This string resource id supplies the row title through toString, and createViewItem also
         * uses it to recognise the About row.
         */
        private final int title;
        private final int icon;
        private View row;
        protected View button;
        protected LinearLayout layout;

        /**
         * createViewItem runs inside this constructor, before any subclass field initializer or
         * constructor body. getLayout overrides must therefore not read subclass fields;
         * InstructionItem's URL, for example, is still null at that point.
         */
        CommonMenuItem(int title, int icon) {
            this.icon = icon;
            this.title = title;
            createViewItem();
        }

        public View getRow() {
            return row;
        }

        /**
         * getDimension already returns density-scaled pixels, which is why COMPLEX_UNIT_PX is
         * used, so sizes are not scaled twice. The null checks let layouts without these views
         * pass through.
         */
        private void updateItemFont(TextView tvTitle, TextView tvDescription) {
            if (tvTitle != null) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(Preferences.getMenuItemTextSize()));
            }

            if (tvDescription != null) {
                tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(Preferences.getMenuItemTextDescriptionSize()));
            }
        }

        void createViewItem() {
            // With a null parent, the layout_ attributes on the row's root are not applied;
            // addView later gives the row default LinearLayout parameters.
            row = LayoutInflater.from(getContext()).inflate(getLayout(), null);
            // The tag holds the owning item, so the click lambda reads it back and calls that
            // item's onClick; the button below uses the same pattern for onClickButton.
            row.setTag(this);
            row.setOnClickListener(view -> ((CommonMenuItem) view.getTag()).onClick());

            TextView tvTitle = row.findViewById(R.id.text);
            TextView tvDescription = row.findViewById(R.id.text_description);
            updateItemFont(tvTitle, tvDescription);

            // The badge is changed only on API 29 and above; on older versions it keeps whatever
            // visibility the layout declares. If only background location is granted and storage
            // read is not, the badge shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                boolean hasInBackground = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
                boolean hasReadExternal = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

                // the badge on "About" hints at missing permissions
                if (title == R.string.menu_about_app) {
                    row.findViewById(R.id.badge_text).setVisibility(hasInBackground && hasReadExternal ? View.GONE : View.VISIBLE);
                }
            }

            // The button view is optional; only layouts that contain R.id.button get a second tap
            // target and the button refresh in update().
            button = row.findViewById(R.id.button);
            if (button != null) {
                button.setTag(this);
                button.setOnClickListener(view -> ((CommonMenuItem) view.getTag()).onClickButton());
            }

            ImageView icon = row.findViewById(R.id.icon);
            if (icon != null) {
                icon.setImageResource(this.icon);
                // SRC_ATOP paints the preference colour over the icon's opaque pixels only, so the
                // icon shape and its transparent areas stay as they are.
                icon.setColorFilter(getResources().getColor(Preferences.getMenuItemIconColor()), PorterDuff.Mode.SRC_ATOP);
            }
        }

        /**
         * Called once from create(), after every item has been built and before its row is added
         * to the panel.
         */
        void onCreate() {}

        @Override
        public String toString() {
            return getContext().getString(title);
        }

        /**
         * PriorityItem and BalanceItem call this before registering their listeners, so the row is
         * current before the first push arrives.
         */
        void onStart() {
            update();
        }

        void onStop() {}

        protected String getButtonText() {
            return "";
        }

        /**
         * update() hides the description view whenever Utils.isEmpty reports this value as empty,
         * and shows it otherwise.
         */
        protected String getDescription() {
            return null;
        }

        public boolean isVisible() {
            return true;
        }

        public boolean isEnable() {
            return true;
        }

        /**
         * This pulls every piece of row state from the hooks each time, so any caller (onStart,
         * onCreate or a storage listener) gets the same full refresh. It needs the row made by
         * createViewItem.
         */
        public void update() {
            TextView title = row.findViewById(R.id.text);
            title.setText( this.toString() );

            String description = getDescription();
            row.findViewById(R.id.text_description).setVisibility(Utils.isEmpty(description) ? View.GONE : View.VISIBLE);
            ((TextView)row.findViewById(R.id.text_description)).setText(description);
            title.setEnabled(isEnable());
            TextView tvTitle = row.findViewById(R.id.text);
            TextView tvDescription = row.findViewById(R.id.text_description);
            // Fonts are set again on every refresh, so a text-size preference changed elsewhere
            // shows the next time the panel starts.
            updateItemFont(tvTitle, tvDescription);
            // isEnable drives both the title's enabled look and the row's own enabled state, while
            // isVisible can remove the row from the layout entirely.
            row.setEnabled(isEnable());
            row.setVisibility(isVisible() ? View.VISIBLE : View.GONE);

            if (button != null) {
                // INVISIBLE is used rather than GONE, so the hidden button keeps its space and the
                // row text does not shift.
                button.setVisibility( isVisibleButton() ? View.VISIBLE : View.INVISIBLE);
                button.setEnabled( isEnableButton() );
                // Text is set only when the button view is a Button; other view types keep
                // whatever content the layout gives them.
                if (button instanceof Button){
                    ((Button)button).setText(getButtonText());
                }
            }
        }

        protected boolean isVisibleButton() {
            return false;
        }

        protected boolean isEnableButton() {
            return true;
        }

        protected void onClickButton() {

        }

        /**
         * PriorityItem and BalanceItem return row_menu_profile_button instead; all other items use
         * this layout.
         */
        protected int getLayout() {
            return R.layout.row_menu_profile;
        }

        public void onClick() {}
    }

    private class ReturnItem extends CommonMenuItem {
        ReturnItem() {
            super(R.string.s_menu_return, R.drawable.ic_home_black_24dp);
        }

        @Override
        public void onClick() {
            // One tap both starts navigation to the server's home point and reports the
            // return-home crew state.
            NavigatorManager.startNavigator(getContext(), ServerSettings.getHomePoint(), true);
            CrewStates.sendCrewStateReturnHome();
        }

        @Override
        public boolean isVisible() {
            // All three conditions must hold: the server allows returning home, the driver is not
            // blocked, and the shift manager asks for the row.
            return ServerSettings.getCanReturnHome() && !Core.getDriverBlock() && ShiftManager.needShowReturnHome();
        }
    }

    private class ExitItem extends CommonMenuItem {
        ExitItem() {
            super(R.string.menu_exit, R.drawable.ic_exit);
        }

        @Override
        public void onClick() {
            Core.exit(getContext());
        }
    }

    private class AboutAppItem extends CommonMenuItem {
        AboutAppItem() {
            super(R.string.menu_about_app, R.drawable.ic_about);
        }

        @Override
        public void onClick() {
            RouterMediatorImpl.INSTANCE.navigateToAboutApplication(getContext());
        }
    }

    private class FeedbackItem extends CommonMenuItem {
        FeedbackItem() {
            super(R.string.menu_feedback, R.drawable.ic_feedback);
        }

        @Override
        public void onClick() {
            RouterMediatorImpl.INSTANCE.navigateToFeedBack(getContext());
        }

        @Override
        public boolean isVisible() {
            // The feedback row shows only when the feedback_message string resource is not empty.
            return !getContext().getString(R.string.feedback_message).isEmpty();
        }
    }

    private class InstructionItem extends CommonMenuItem {
        private final String instructionUrl;
        InstructionItem(String instructionUrl) {
            super(R.string.menu_instruction, R.drawable.ic_instruction);

            // The URL is set only after super() has already inflated the row; it is read only when
            // the row is tapped.
            this.instructionUrl = instructionUrl;

        }

        @Override
        public void onClick() {
            Core.openUri(getContext(), instructionUrl);
        }
    }

    private class SettingsItem extends CommonMenuItem {
        SettingsItem() {
            super(R.string.menu_setting, R.drawable.ic_setting);
        }

        @Override
        public void onClick() {
            RouterMediatorImpl.INSTANCE.navigateToPreferencesMain(getContext());
        }
    }

    private class OnBoardItem extends CommonMenuItem {
        OnBoardItem() {
            super(R.string.on_board_computer, R.drawable.ic_on_board);
        }

        @Override
        public boolean isVisible() {
            // This depends on the OBD preference and the driver-block flag, not on server
            // settings.
            return Preferences.isUseOBD() && !Core.getDriverBlock();
        }

        @Override
        public void onClick() {
            OnBoardAct.show(getContext());
        }
    }

    private class OrderHistItem extends CommonMenuItem {
        OrderHistItem() {
            super(R.string.menu_orders_hist, R.drawable.ic_order_history);
        }

        @Override
        public boolean isVisible() {
            // Visibility follows the server setting, while isEnable below also requires a
            // successful login. A visible row can therefore be disabled before authorisation.
            return ServerSettings.isUseOrdersHistory() && !Core.getDriverBlock();
        }

        @Override
        public boolean isEnable() {
            return Core.getSuccessAuth() && !Core.getDriverBlock();
        }

        @Override
        public void onClick() {
            // A tap requests today's order history instead of opening a screen.
            Orders.sendOrdersHistoryReqToday(getContext());
        }
    }

    private class DispCallItem extends CommonMenuItem {
        DispCallItem() {
            super(R.string.menu_disp_call, R.drawable.ic_candidate_phone);
        }

        @Override
        public boolean isVisible() {
            // The row shows when either a dispatcher phone is known or the taximeter data allows
            // calling the creator's phone, and the driver is not blocked.
            return (Core.isNotEmptyDispPhone() || Core.getTaximeterData().isCanCallCreatorTaxiPhone()) && !Core.getDriverBlock();
        }

        @Override
        public boolean isEnable() {
            return Core.getSuccessAuth() && !Core.getDriverBlock();
        }

        @Override
        public void onClick() {
            Core.makeDispCall(getContext());
        }
    }

    /**
     * The row shows the current priority value as its description and offers an improve button
     * that opens the sell-priorities dialog.
     */
    private class PriorityItem extends CommonMenuItem implements UpdateValueListener {
        /**
         * This holds the last value PriorityStorage pushed through update(Object); it stays 0
         * until the first push.
         */
        int priority = 0;
        PriorityItem() {
            super(R.string.priority, R.drawable.ic_priority);
        }

        @Override
        public void onClick() {
            PriorityAct.Companion.show(getContext());
        }

        @Override
        protected boolean isVisibleButton() {
            return Core.getSuccessAuth() && PriorityStorage.INSTANCE.isExistSellPriorities();
        }

        @Override
        public boolean isVisible() {
            return PriorityStorage.INSTANCE.isUsePriority() && !Core.getDriverBlock();
        }

        @Override
        protected String getButtonText() {
            return getContext().getString(R.string.improve);
        }

        @Override
        public String getDescription() {
            // This yields the priority in decimal, for example 5 gives "5" and 0 gives "0".
            return priority != 0 ? String.valueOf(priority) : "0";
        }

        @Override
        protected void onClickButton() {
            PriorityStorage.INSTANCE.showSellPrioritiesDialog(getContext());
        }

        @Override
        void onStart() {
            super.onStart();
            // The listener is set after the base refresh and cleared in onStop, so storage pushes
            // reach this row only while the panel is started.
            PriorityStorage.INSTANCE.setUpdateCommonPriorityListener(this);
        }

        @Override
        void onStop() {
            super.onStop();
            PriorityStorage.INSTANCE.setUpdateCommonPriorityListener(null);
        }

        @Override
        public void update(Object value) {
            // The pushed value must be a non-null Integer. Any other type throws
            // ClassCastException, and null throws NullPointerException on unboxing.
            priority = (Integer)value;
            update();
        }

        @Override
        protected int getLayout() {
            return R.layout.row_menu_profile_button;
        }

        @Override
        protected boolean isEnableButton() {
            return true;
        }
    }

    private class ShiftItem extends CommonMenuItem {
        ShiftItem() {
            super(R.string.menu_shift, R.drawable.ic_shift);
        }

        @Override
        public boolean isEnable() {
            return Core.getSuccessAuth() && !Core.getDriverBlock();
        }

        /**
         * The cast requires the panel's context to be a MainActivity, otherwise the tap throws
         * ClassCastException.
         */
        @Override
        public void onClick() {
            ((MainActivity)getContext()).myShift();
        }

        @Override
        public boolean isVisible() {
            return ServerSettings.isVisibleShift() && !Core.getDriverBlock();
        }
    }

    private class CarReservationItem extends CommonMenuItem {
        CarReservationItem() {
            super(R.string.menu_car_reservation, R.drawable.ic_car_reservation_item);
        }

        @Override
        public boolean isEnable() {
            // The same storage flag controls both enabled and visible; visibility also requires
            // that the driver is not blocked.
            return ReservationCarStorage.INSTANCE.getMenuCarReservationVisible();
        }

        @Override
        public void onClick() {
            // The request for cars to reserve is sent before the reservation screen opens.
            Network.getInstance().sendGetCarToReserve();
            ReservationCarAct.show(getContext());
        }

        @Override
        public boolean isVisible() {
            return ReservationCarStorage.INSTANCE.getMenuCarReservationVisible() && !Core.getDriverBlock();
        }

        @Override
        protected void onClickButton() {
            super.onClickButton();
        }
    }

    /**
     * This row opens the bank card screen and, when storage asks, starts the add-card flow.
     */
    private class CardItem extends CommonMenuItem implements UpdateListener {
        CardItem() {
            super(R.string.s_my_bank_cards, R.drawable.ic_card);
        }

        @Override
        public boolean isVisible() {
            return Core.getSuccessAuth() && !Core.getDriverBlock() && ServerSettings.isCanReplenishBalanceOnline() && PayGateAPI.isCanUse();
        }

        /**
         * This is reached only from onStart's needAddCard path, because isVisibleButton keeps the
         * button hidden. It also casts the context to MainActivity.
         */
        @Override
        protected void onClickButton() {
            ((MainActivity)getContext()).addCard();
        }

        @Override
        public void onClick() {
            BankCardAct.show(getContext());
        }

        /**
         * Unlike the base class, this does not call super.onStart(), so update() is not run here.
         * It registers with BankCardStorage and then handles a pending add-card request.
         */
        @Override
        void onStart() {
            BankCardStorage.getInstance().setUpdateListener(this);
            //если нужно открыть окно Добавить карту
            if (BankCardStorage.needAddCard) {
                // The flag is cleared before the add-card flow starts, so a later onStart does not
                // open it a second time.
                BankCardStorage.needAddCard = false;
                onClickButton();
            }
        }

        @Override
        void onStop() {
            super.onStop();
            BankCardStorage.getInstance().setUpdateListener(null);
        }

        @Override
        public String toString() {
            String title = super.toString();
            // getDescription always returns "", so colons are always removed from the title, for
            // example "My cards:" becomes "My cards".
            return (getDescription().isEmpty()) ? title.replace(":","") : title;
        }

        @Override
        public String getDescription() {
            return "";
        }

        @Override
        protected boolean isVisibleButton() {
            return false;
        }
    }

    /**
     * The row shows the driver's balance with the currency and, when Core allows it, a top-up
     * button that opens the payment list.
     */
    private class BalanceItem extends CommonMenuItem implements UpdateListener {
        BalanceItem() {
            super(R.string.s_message_balance, R.drawable.ic_balance);
        }

        @Override
        public boolean isVisible() {
            return Core.getSuccessAuth() && !Core.getDriverBlock();
        }

        @Override
        protected boolean isVisibleButton() {
            return Core.isCanPutBalance();
        }

        @Override
        protected String getButtonText() {
            // Only the first word of the button string is kept when a space appears after the
            // first character; "Top up balance" becomes "Top". A string with no space, or one that
            // starts with a space, is returned whole.
            if(getContext().getString(R.string.btn_put_balance).indexOf(" ")>0){
                return getContext().getString(R.string.btn_put_balance).substring(0, getContext().getString(R.string.btn_put_balance).indexOf(" "));
            }else{
                return getContext().getString(R.string.btn_put_balance);
            }
        }

        @Override
        public String getDescription() {
            // The balance is cast to float for formatting, then the server's currency name follows
            // after a space.
            return Utils.amnt2Str((float)Core.getDriverBalanceSum()) + " " + ServerSettings.getCurrencyName();
        }

        @Override
        protected void onClickButton() {
            Core.showPaymentList(getContext());
        }

        @Override
        public void onClick() {
            DriverBalanceAct.show(getContext());
        }

        @Override
        void onCreate() {
            super.onCreate();
            // Refreshing here fills in the balance as soon as the row is built, before onStart
            // runs.
            update();
        }

        @Override
        void onStart() {
            super.onStart();
            Core.setUpdateBalanceListener(this);
        }

        @Override
        void onStop() {
            // The listener is cleared before the base onStop, so Core cannot call back into this
            // row while it is stopping.
            Core.setUpdateBalanceListener(null);
            super.onStop();
        }

        @Override
        protected int getLayout() {
            return R.layout.row_menu_profile_button;
        }

        @Override
        protected boolean isEnableButton() {
            return true;
        }
    }

    private class NavigatorItem extends CommonMenuItem {
        NavigatorItem() {
            super(R.string.menu_navigation, R.drawable.ic_navigation);
        }

        @Override
        public boolean isVisible() {
            // Visibility depends only on the navigator preference; unlike most rows, it has no
            // driver-block check.
            return Preferences.isUseNavigator();
        }

        @Override
        public void onClick() {
            // A null destination with OrderState.None starts the navigator with no order target.
            NavigatorManager.startNavigator(getContext(), null, false, Enums.OrderState.None);
        }
    }

    private class MyFilterItem extends CommonMenuItem {
        MyFilterItem() {
            super(R.string.my_filters, R.drawable.ic_my_filter);
        }

        @Override
        public boolean isVisible() {
            return OrderFilterStorage.getInstance().isVisibleCollection() && !Core.getDriverBlock();
        }

        /**
         * Like the shift and distrib rows, this depends on the panel living in a MainActivity.
         */
        @Override
        public void onClick() {
            ((MainActivity)getContext()).filters();
        }
    }

    private class MyDistribItem extends CommonMenuItem {
        MyDistribItem() {
            super(R.string.my_distribs, R.drawable.ic_my_distrib);
        }

        @Override
        public boolean isVisible() {
            // The row needs both permission to set distribs and a visible distrib collection, as
            // well as an unblocked driver.
            return DistribOrdersParamsStorage.getInstance().isCanSetDistrib() && DistribOrdersParamsStorage.getInstance().isVisibleCollection() && !Core.getDriverBlock();
        }

        @Override
        public void onClick() {
            ((MainActivity)getContext()).distribs();
        }
    }

    private class SetRatingLastOrder extends CommonMenuItem {
        SetRatingLastOrder() {
            super(R.string.set_rating, R.drawable.ic_star_black_24dp);
        }

        @Override
        public boolean isVisible() {
            // The row appears only while Orders reports that the last order can still be rated and
            // the driver is not blocked.
            return Orders.isCanSetRatingForLastOrder() && !Core.getDriverBlock();
        }

        @Override
        public void onClick() {
            Orders.showSetRatingActivity(getContext());
            }
    }

    private class PhotoInspectionItem extends CommonMenuItem {
        PhotoInspectionItem() {
            super(R.string.menu_photo_inspection, R.drawable.ic_photo_camera_24dp);
        }

        @Override
        public boolean isVisible() {
            return PhotoStorage.getInstance().isUsePlan() && !Core.getDriverBlock();
        }

        @Override
        public void onClick() {
            NewPhotoListAct.show(getContext());
        }

        @Override
        public String toString() {
            // The storage text is appended after a newline, so this row's title shows on two
            // lines.
            return super.toString() + "\n" + PhotoStorage.getInstance().getTextForMenu(getContext());
        }
    }

    private class CarAttributes extends CommonMenuItem {
        CarAttributes() {
            super(R.string.s_driver_attributes, R.drawable.ic_construction_24);
        }

        @Override
        public boolean isVisible() {
            // The row shows only when remote car attribute values exist and are not empty and
            // DriverInfo.carId is positive; a carId of 0 hides it.
            return AttributesStorage.getInstance().getRemoteCarAttributesValues() != null &&
                    AttributesStorage.getInstance().getRemoteCarAttributesValues().size() > 0 &&
                    DriverInfo.carId > 0;
        }

        @Override
        public void onClick() {
            CarAttributesActivity.Companion.show(getContext());
        }
    }
}

package ru.zenrenix.www.view;

import android.content.Context;

import ru.zenrenix.www.R;
import ru.zenrenix.www.misc.ParkingItem;

/**
 * A park of the park list: its name over the crews standing and the orders waiting there. The
 * driver's current park has the current colour. The no-park button fills out a row.
 */
public class ParkButton extends SimpleButton {
    private ParkingItem parkingItem;

    public ParkButton(Context context) {
        super(context);
    }

    public ParkButton(Context context, ParkingItem item, boolean current) {
        super(context);
        parkingItem = item;
        setAllCaps(false);
        setText(context.getString(R.string.park_button_text, item.name, item.crewsCount, item.ordersCount));
        setBackgroundResource(current ? R.color.park_button_current : R.color.park_button);
        setTextColor(context.getColor(current ? R.color.park_button_current_text : R.color.park_button_text));
    }

    public ParkingItem getParkingItem() {
        return parkingItem;
    }
}

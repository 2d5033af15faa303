/*
 * Shows the details of one road event inside a dialog view. set() stores the event and rebuilds
 * the content from the road_event_info layout, filling icon, title, finish time and description,
 * and the close icon cancels the dialog held by the parent class.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventInfo;

public class RoadEventInfoView extends DialogView {
    protected RoadEventInfo info;

    public RoadEventInfoView(Context context) {
        super(context);
    }

    public RoadEventInfoView(Context context, AttributeSet attrs) { super(context, attrs); }

    public RoadEventInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void set(RoadEventInfo viewData) {
        info = viewData;
        addData();
    }

    /**
     * Reads info, so set() has to come first. Earlier content is removed first, so repeated calls
     * replace the view rather than stacking copies.
     */
    protected void addData() {
        removeAllViews();

        View view = inflate(getContext(), R.layout.road_event_info, null);

        final ImageView imageRoadEvent = view.findViewById(R.id.image_road_event);
        imageRoadEvent.setImageResource(info.getIconResId());
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText(info.getTitle());
        final TextView tvTime = view.findViewById(R.id.tv_time);
        tvTime.setText(info.getFinishTime(getContext()));
        // The finish time text is always set, but it is shown only when the event marks it as
        // visible.
        tvTime.setVisibility(info.isVisibleFinishTime() ? VISIBLE : GONE);
        final TextView tvDescription = view.findViewById(R.id.tv_description);
        tvDescription.setText(info.getDescription());

        final View imageClose = view.findViewById(R.id.image_close);
        imageClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while no dialog has been attached to this view.
                if (alertDialog != null) alertDialog.cancel();
            }
        });

        addView(view, createLayoutParams());
    }
}

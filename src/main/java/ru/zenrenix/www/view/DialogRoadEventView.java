/*
 * Builds the dialog body for reporting a road event: a comment field plus a horizontal row of
 * selectable event types. set stores the types and route point, and attaching to the window builds
 * the content only when there are types and the point has coordinates. A row click updates the
 * adapter's highlight and, through ItemClickListener, the dialog's selectTypeId. getInfo packs
 * that id, the comment text and the point into a NewRoadEvent.
 */
package ru.zenrenix.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.zenrenix.www.Preferences;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.RoadEvent.NewRoadEvent;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventType;
import ru.zenrenix.www.Storage.RoadEvent.RoadEventTypes;
import ru.zenrenix.www.misc.RoutePoint;
import ru.zenrenix.www.utils.Logger;

public class DialogRoadEventView extends DialogView {

    private EditText editText;
    private RoutePoint point = null;
    private RoadEventTypes types = null;
    /**
     * -1 means no choice yet. addData replaces it with the first type's id only while it is still
     * -1, so a choice survives re-attachment.
     */
    private int selectTypeId = -1;

    public DialogRoadEventView(Context context) {
        super(context);
    }

    public DialogRoadEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogRoadEventView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * editText is assigned only in addData, so this works only after the dialog was attached with
     * data. With no types the type id stays -1.
     */
    public NewRoadEvent getInfo() {

        Logger.info("selectTypeId " + selectTypeId);
        Logger.info("comment " + editText.getText().toString());
        Logger.info("point " + point);

        NewRoadEvent roadEvent = new NewRoadEvent();
        roadEvent.typeId = selectTypeId;
        roadEvent.comment = editText.getText().toString();
        roadEvent.point = point;

        return roadEvent;
    }

    /**
     * Only stores the values; they are drawn on the next attach to the window.
     */
    public void set(RoadEventTypes types, RoutePoint point) {
        this.point = point;
        this.types = types;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // point must be non-null whenever types is non-empty, because isEmptyCoords is called on
        // it.
        if(types != null && !types.isEmpty() && !point.isEmptyCoords())
            addData(types);
    }

    protected void addData(RoadEventTypes types) {

        // Clearing first keeps a re-attach from stacking a second copy of the layout.
        removeAllViews();

        View eventView = inflate(getContext(), R.layout.dialog_road_event, null);
        editText = eventView.findViewById(R.id.edit_comment);

        RecyclerView recyclerView = eventView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));

        if(types.size() > 0 && selectTypeId == -1)
            selectTypeId = types.get(0).getId();

        DialogRoadEventAdapter adapter = new DialogRoadEventAdapter(getContext(), types);
        // Overrides the adapter's constructor default so a type chosen earlier stays highlighted.
        adapter.selectTypeId = selectTypeId;
        // The lambda parameter shadows the field; the handler copies the clicked id into the
        // dialog for getInfo.
        adapter.setClickListener(selectTypeId -> this.selectTypeId =  selectTypeId);
        recyclerView.setAdapter(adapter);

        this.addView(eventView, createLayoutParams());
    }

    private static class DialogRoadEventAdapter extends RecyclerView.Adapter<DialogRoadEventAdapter.ViewHolder> {

        private final RoadEventTypes types;
        private final LayoutInflater mInflater;
        private ItemClickListener mClickListener;
        /**
         * Highlights the dialog's choice, which the dialog sets after construction; the first type
         * by default.
         */
        private int selectTypeId = 0;

        // data is passed into the constructor
        DialogRoadEventAdapter(Context context, RoadEventTypes types) {
            this.mInflater = LayoutInflater.from(context);
            this.types = types;

            if(types.size() > 0)
                selectTypeId = types.get(0).getId();
        }

        // inflates the row layout from xml when needed
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.row_road_event_type, parent, false);
            return new ViewHolder(view);
        }

        // binds the data to the views in each row
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            RoadEventType type = types.get(position);

            if(type != null)
            {
                // For example, with selectTypeId 7 only the row whose type id is 7 gets the blue
                // background; the others get the background from Preferences.
                boolean isSelected = selectTypeId== type.getId();

                holder.typeId = type.getId();
                holder.imageView.setImageResource(type.getResIconId());
                holder.textView.setText(type.getText());
                holder.textView.setSelected(isSelected);

                holder.itemView.setBackgroundResource(isSelected ? R.drawable.sel_row_blue : Preferences.getSelRow());
            }
        }

        // Вернет Id по индексу
        @Override
        public long getItemId(int position) {
            // Maps a position to its type's id, or -1 when the position is out of range.
            return position > -1 && position < types.size() ? types.get(position).getId() : -1;
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return types == null ? 0 : types.size();
        }

        // stores and recycles views as they are scrolled off screen
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Stays -1 until the holder is bound to a non-null type.
             */
            int typeId = -1;
            AppCompatImageView imageView;
            TextView textView;

            ViewHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.icon);
                textView = itemView.findViewById(R.id.text);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                // Writes the adapter's selectTypeId, tells the dialog, and redraws every row so
                // the previous highlight is cleared.
                selectTypeId = typeId;

                if (mClickListener != null) mClickListener.onItemClick(typeId);

                notifyDataSetChanged();
            }
        }

        // allows clicks events to be caught
        void setClickListener(ItemClickListener itemClickListener) {
            this.mClickListener = itemClickListener;
        }
    }

    interface ItemClickListener {
        void onItemClick(int typeId);
    }
}

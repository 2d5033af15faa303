/*
 * Fills the profile card with the driver name, car number, crew code, car info, a referral code
 * with a share button, and the rating. update() reads DriverInfo, Core.getTaximeterData() and
 * PriorityStorage. It runs on each resume and whenever either storage calls back, since the
 * fragment registers itself as their listener in onResume and removes itself in onPause. The
 * embedded menuProfilePanel gets update() and onStop() passed on to it.
 */
package ru.zenrenix.www.ui.fragments;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;

import ru.zenrenix.www.Core;
import ru.zenrenix.www.R;
import ru.zenrenix.www.Storage.Priority.PriorityStorage;
import ru.zenrenix.www.interfaces.UpdateListener;
import ru.zenrenix.www.interfaces.UpdateValueListener;
import ru.zenrenix.www.misc.DriverInfo;
import ru.zenrenix.www.utils.Utils;
import ru.zenrenix.www.view.MenuProfilePanel;

public class MenuProfileFragment extends CommonFragment implements UpdateListener, UpdateValueListener {
    MenuProfilePanel menuProfilePanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_profile, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The whole profile block takes its clicks from this fragment as the listener.
        view.findViewById(R.id.ll_profile).setOnClickListener(this);
        menuProfilePanel = view.findViewById(R.id.menu_profile_panel);
    }

    @Override
    public void onResume() {
        super.onResume();
        update();
        PriorityStorage.INSTANCE.setUpdateRatingValueListener(this);
        DriverInfo.setUpdateDriverInfoListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        PriorityStorage.INSTANCE.setUpdateRatingValueListener(null);
        DriverInfo.setUpdateDriverInfoListener(null);
    }

    @Override
    public void update() {

        // update() can arrive through a listener callback when no view exists, so it returns
        // early.
        if (getView() == null) return;

        LinearLayout ll_profile = getView().findViewById(R.id.ll_profile);
        DriverInfo drvInfo = Core.getTaximeterData().getDrvInfo();
        setTextInTextView(ll_profile.findViewById(R.id.title), drvInfo.getDrvName());
        setTextInTextView(ll_profile.findViewById(R.id.textCarNumber), DriverInfo.carGosnumber);

        // Without an activity the crew and car rows are hidden and not filled.
        if (getActivity() != null) {
            setTextInTextView(ll_profile.findViewById(R.id.crew),
                    getActivity().getString(R.string.crew).concat(": ").concat(DriverInfo.crewCode));

            SpannableStringBuilder str = drvInfo.getInfoForPanel(getActivity());
            // The car row is hidden when getInfoForPanel yields empty text, but the text is still
            // set.
            setViewVisibility(R.id.car, !str.toString().isEmpty());
            setTextInTextView(ll_profile.findViewById(R.id.car), str.toString());

        } else {
            setViewVisibility(R.id.car, false);
            setViewVisibility(R.id.crew, false);
        }

        // Only the referral code is bold, so the row reads as the plain label, then ": ", then the
        // bold code. Both the row and the share icon are hidden when the code is empty.
        SpannableStringBuilder builder = new SpannableStringBuilder(DriverInfo.refCode);
        builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder s_my_code = new SpannableStringBuilder(Core.getString(R.string.s_my_code));
        setViewVisibility(R.id.refCode, !DriverInfo.refCode.isEmpty());
        setViewVisibility(R.id.imageViewShare, !DriverInfo.refCode.isEmpty());
        setTextInTextView(ll_profile.findViewById(R.id.refCode), s_my_code.append(": ").append(builder));

        // The share listener is set again on every update and sends the current referral code as
        // plain text through a chooser.
        ll_profile.findViewById(R.id.imageViewShare).setOnClickListener(view -> {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, DriverInfo.refCode);
            startActivity(Intent.createChooser(sendIntent, Core.getString(R.string.s_share)));
        });

        // The rating bar and its value in parentheses, formatted by Utils.flt2Str, show only when
        // the rating is above 0.
        float rating = PriorityStorage.INSTANCE.getRating();
        ((RatingBar) ll_profile.findViewById(R.id.ratingBar)).setRating(PriorityStorage.INSTANCE.getRating());
        String ratingValueStr = " (".concat(Utils.flt2Str(PriorityStorage.INSTANCE.getRating())).concat(")");
        setTextInTextView(ll_profile.findViewById(R.id.ratingValue), ratingValueStr);
        setViewVisibility(R.id.ratingValue, rating > 0.0F);
        setViewVisibility(R.id.ratingBar, rating > 0.0F);

        if (menuProfilePanel != null) {
            menuProfilePanel.update();
        }
    }

    @Override
    public void update(Object value) {
        update();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (menuProfilePanel != null) {
            menuProfilePanel.onStop();
        }
    }
}

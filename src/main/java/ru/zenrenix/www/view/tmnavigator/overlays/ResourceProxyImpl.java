/*
 * Supplies osmdroid with text and images, taking them from the app's own resources where possible.
 * Strings are found by reflection on R.string, using the osmdroid enum constant's name. The person
 * and direction_arrow images are replaced with app drawables. Every other request, and every
 * failure, falls back to the default osmdroid implementation.
 */
package ru.zenrenix.www.view.tmnavigator.overlays;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.ResourceProxy;

import ru.zenrenix.www.R;
import ru.zenrenix.www.utils.Logger;

public class ResourceProxyImpl extends DefaultResourceProxyImpl {

    private Resources resources;

    public ResourceProxyImpl(final Context aContext) {
        super(aContext);
        resources = aContext.getResources();
    }

    @Override
    public String getString(final ResourceProxy.string pResId) {
        try {
            // Use the app's string resource with the same name, if there is one
            int id = R.string.class.getDeclaredField(pResId.name()).getInt(null);
            return resources.getString(id);
        } catch (Exception ex) {
            return super.getString(pResId);
        }
    }

    @Override
    public Bitmap getBitmap(final ResourceProxy.bitmap pResId) {
        try {
            switch (pResId) {
                case person:
                    // The bitmap path uses driver for person, while getDrawable uses
                    // ic_nav_driver, so the two paths give different images.
                    return BitmapFactory.decodeResource(resources, R.drawable.driver);
                case direction_arrow:
                    return BitmapFactory.decodeResource(resources, R.drawable.direction_arrow);
                default:
                    return super.getBitmap(pResId);
            }
        } catch (Exception ex) {
            Logger.error(ex);
            return super.getBitmap(pResId);
        }
    }

    @Override
    public Drawable getDrawable(final ResourceProxy.bitmap aBitmapResId) {
        try {
            switch (aBitmapResId) {
                case person:
                    return resources.getDrawable(R.drawable.ic_nav_driver);
                case direction_arrow:
                    return resources.getDrawable(R.drawable.direction_arrow);
                default:
                    return super.getDrawable(aBitmapResId);
            }
        } catch (Resources.NotFoundException ex) {
            Logger.error(ex);
            return super.getDrawable(aBitmapResId);
        }
    }
}

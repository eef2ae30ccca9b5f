/*
 * The drawer cell for the logged-in user's profile. Each constructor marks the cell as a
 * UserProfile drawer cell, inflates the profile layout into it and binds the name and image views.
 * The name is given a sky-blue text colour. Callers set the name text and image through the two
 * getters.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.content.Context;
import android.util.AttributeSet;

import com.obrirex.android.digitaljuicejuicer.R;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMImageViewHolder;
import com.obrirex.juicer.comps.juicerhelpercomps.JuicerTextView;

public class CMLoggedInUserProfileInfoCell extends CMUserProfileBaseCell
{
    private JuicerTextView mUserNameView;
    private CMImageViewHolder mUserProfileImageView;

    public CMLoggedInUserProfileInfoCell(Context context)
    {
        super(context);
        initialize();
    }

    public CMLoggedInUserProfileInfoCell(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize();
    }

    public CMLoggedInUserProfileInfoCell(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initialize();
    }

    public CMImageViewHolder getUserProfileImageView()
    {
        return mUserProfileImageView;
    }

    public JuicerTextView getUserNameView()
    {
        return mUserNameView;
    }

    private void initialize()
    {
        this.drawerCellType = DrawerCellType.UserProfile;
        // Inflating into this cell makes the layout's children findable straight away, so the
        // lookups below work inside the constructor.
        inflate(getContext(), R.layout.cm_loggedinuser_profileinfo_contentview, this);
        mUserNameView = (JuicerTextView) findViewById(R.id.user_name);
        // The colour is set once here; callers only set the text.
        mUserNameView.setColorOfType(JuicerTextView.JuicerTextViewType.JuicerTextViewTypeDefaultSkyBlue);
        mUserProfileImageView = (CMImageViewHolder) findViewById(R.id.profileImage);
    }
}

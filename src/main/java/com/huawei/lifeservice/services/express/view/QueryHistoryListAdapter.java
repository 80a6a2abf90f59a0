/*
 * Adapts a list of express query history entries to list rows and reuses row views through a
 * Holder kept in each view's tag. For each entry, getView fills the status text, the company
 * number and the logo. It hides the status line when the shown text is blank and hides the divider
 * on the last row. setEntities only replaces the list reference and does not call
 * notifyDataSetChanged.
 */
package com.huawei.lifeservice.services.express.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.live.core.express.been.QueryHistoryEntity;
import com.huawei.lives.R;
import com.huawei.lives.utils.ImageLoader;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * ClaseName:QueryHistoryListAdapter
 */
public class QueryHistoryListAdapter extends BaseAdapter {
    /**
     * View references are looked up once per inflated row and stored in the row's tag, so recycled
     * rows skip findViewById.
     */
    public static class Holder {
        public TextView stateText;
        public TextView companyNumberText;
        public RelativeLayout rootLayout;
        public ImageView iconImage;
        public View dividerView;
    }

    public List<QueryHistoryEntity> entities;
    public Context context;

    public QueryHistoryListAdapter(Context context, List<QueryHistoryEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;

        if (null == convertView) {
            holder = new Holder();
            // With a null parent, the layout params on the item's root in the XML are not applied;
            // the InflateParams lint warning is suppressed for this call.
            convertView = LayoutInflater.from(context).inflate(R.layout.query_history_list_item_layout,
                    null);
            holder.stateText = (TextView) convertView.findViewById(R.id.tv_state);
            holder.companyNumberText = (TextView) convertView.findViewById(R.id.companynumber_textview);
            holder.rootLayout = convertView.findViewById(R.id.query_history_rlayout);
            holder.iconImage = convertView.findViewById(R.id.express_icon_imageview);
            holder.dividerView = ViewUtils.findViewById(convertView, R.id.query_history_divider, View.class);
            convertView.setTag(holder);
        } else {
            // A recycled row keeps the Holder set when it was first inflated, so its views are
            // refilled below rather than looked up again.
            holder = (Holder) convertView.getTag();
        }
        QueryHistoryEntity entity = entities.get(position);
        String name = entity.getComment();
        // A status resource id, when present, takes precedence over the entry's comment as the
        // shown status text.
        if (entity.getStatusResId() != null) {
            holder.stateText.setText(ResUtils.getString(entity.getStatusResId()));
        } else {
            holder.stateText.setText(name);
        }

        holder.companyNumberText.setText(entity.getEncryptedCompanyNum());

        String url = entity.getExpressLogoUrl();
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.loadRoundedImageWithResources(holder.iconImage, url,
                    ResUtils.getDimensionPixelSize(R.dimen.emui_corner_radius_mediums),
                    R.drawable.lives_default, R.drawable.lives_default);
        } else {
            // The old drawable is cleared before the default background is set, so a recycled row
            // does not keep the previous entry's logo.
            holder.iconImage.setImageDrawable(null);
            holder.iconImage.setBackgroundResource(R.drawable.lives_default);
        }

        // The entity is stored on the root layout's tag, so code holding that layout can read back
        // which entry the row shows.
        holder.rootLayout.setTag(entity);
        // Visibility follows the text actually shown, whether it came from the status resource
        // or from the comment.
        if (StringUtils.isEmpty(holder.stateText.getText().toString().trim())) {
            holder.stateText.setVisibility(View.GONE);
        } else {
            holder.stateText.setVisibility(View.VISIBLE);
        }

        // is the last item.
        if (position == ArrayUtils.sizeOrZero(entities) - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public void setEntities(List<QueryHistoryEntity> entities) {
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // size() is called directly, so entities must not be null when the list view asks for the
        // count.
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids follow the current list order and are not
        // stable across setEntities.
        return position;
    }

}

/*
 * Shows a list of service sections, each a title above a nested RecyclerView grid of that
 * section's materials. getView inflates a row once, records the grid's original bottom margin and
 * gives the grid a GridLayoutManager of 3 columns in huge-font mode or 5 otherwise. It also makes
 * all the grids share one RecycledViewPool. On each bind it sets the title, a new
 * MoreServiceItemGridViewAdapter and the bottom margin. The pool and the font mode are
 * adapter-wide state: the pool is taken from the first inflated grid, and the font mode is fixed
 * at construction.
 */
package com.huawei.lives.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.R;
import com.huawei.lives.ui.model.MoreServiceItemData;
import com.huawei.lives.widget.emui.EmuiHwRecyclerView;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreServicesListAdapter extends BaseAdapter
{
    public Context context;

    /**
     * The caller's list is kept by reference when non-empty; null or empty is replaced with a new
     * empty list, so getCount never sees null.
     */
    public List<MoreServiceItemData> items;

    public List<Material> materials = new ArrayList<>();

    public MoreServiceItemGridViewAdapter gridAdapter;

    public RecyclerView.RecycledViewPool recycledViewPool;

    public LayoutInflater inflater;

    /**
     * Read once in the constructor; a later font size change takes effect only in a new adapter.
     */
    public boolean largeFontMode;

    public MoreServicesListAdapter(Context context, List<MoreServiceItemData> items)
    {
        this.context = context;
        if (ArrayUtils.isNullOrEmpty(items))
        {
            this.items = new ArrayList<>();
        }
        else
        {
            this.items = items;
        }
        inflater = LayoutInflater.from(this.context);
        largeFontMode = FontScaleHelper.isFontSizeHugeLarge(context);
    }


    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Positions outside the list throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.more_service_item, null, false);
            holder.recyclerView = (EmuiHwRecyclerView) convertView.findViewById(R.id.gv_service);
            ViewGroup.LayoutParams initialParams = holder.recyclerView.getLayoutParams();
            if (initialParams instanceof ViewGroup.MarginLayoutParams)
            {
                // Saved before any bind changes it, so rows that are not last can be restored to
                // it after reuse.
                holder.defaultBottomMargin = ((ViewGroup.MarginLayoutParams) initialParams).bottomMargin;
            }
            GridLayoutManager gridLayoutManager;
            if (largeFontMode)
            {
                gridLayoutManager = new GridLayoutManager(convertView.getContext(), 3);
            }
            else
            {
                gridLayoutManager = new GridLayoutManager(convertView.getContext(), 5);
            }
            // The first inflated row donates its grid's pool and every later row adopts it, which
            // lets grid cells be recycled across sections.
            if (recycledViewPool != null)
            {
                holder.recyclerView.setRecycledViewPool(recycledViewPool);
            }
            else
            {
                recycledViewPool = holder.recyclerView.getRecycledViewPool();
            }
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        String name = items.get(position).getLabel();

        if (!StringUtils.isEmpty(name))
        {
            holder.titleView.setText(name);
        }
        else
        {
            // Clearing the text keeps a reused row from showing an earlier section's title.
            holder.titleView.setText("");
        }

        // The materials and gridAdapter fields hold whatever the most recently bound row used.
        materials = items.get(position).getMaterials();
        // A null or empty list clears the grid's adapter.
        if (materials != null && materials.size() > 0)
        {
            gridAdapter = new MoreServiceItemGridViewAdapter(materials);
            holder.recyclerView.setAdapter(gridAdapter);
        }
        else
        {
            // Without this, a reused row would still show the grid of the section it showed
            // before.
            holder.recyclerView.setAdapter(null);
        }

        // 如果是最后一个，底部行间距需要设置
        if (position == items.size() - 1)
        {
            // Only the last row gets the larger margin_xl bottom margin; with three sections, row
            // 2 gets it and rows 0 and 1 keep their saved margin.
            ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams)
            {
                ViewGroup.MarginLayoutParams params =
                    (ViewGroup.MarginLayoutParams) layoutParams;
                params.bottomMargin = (int) ResUtils.getDimension(R.dimen.margin_xl);
                holder.recyclerView.setLayoutParams(params);
            }
        }
        else
        {
            // Restoring the saved margin matters because a recycled view that was once the last
            // row would otherwise keep the larger margin.
            ViewGroup.LayoutParams layoutParams = holder.recyclerView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams)
            {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = holder.defaultBottomMargin;
                holder.recyclerView.setLayoutParams(layoutParams);
            }
        }

        return convertView;
    }

    public static class ViewHolder
    {
        public EmuiHwRecyclerView recyclerView;

        public TextView titleView;

        public int defaultBottomMargin;
    }
}

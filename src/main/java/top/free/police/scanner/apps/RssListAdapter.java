package top.free.police.scanner.apps;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** The rows of a feed list: one per item, in the screen's row layout, bound by the screen's binding. */
public class RssListAdapter extends RecyclerView.Adapter<RssListAdapter.ViewHolder> {

    /** Told which item a row showed when the row is tapped. */
    public interface OnItemClickListener {
        void onItemClick(RssItem item);
    }

    /** Gives the binding that fills the rows. */
    public interface ItemBindingProvider {
        ItemBindingUtils getItemBindingUtils();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final LayoutInflater inflater;
    private final OnItemClickListener clickListener;
    private final ItemBindingProvider bindingProvider;
    private final int rowLayout;
    private List<RssItem> items = new ArrayList<>();

    /**
     * The screens also pass a flag and an image aspect ratio ("16:9"); none of the row layouts has
     * an image or anything else they would change, so they are not kept.
     */
    public RssListAdapter(Context context, OnItemClickListener clickListener,
            ItemBindingProvider bindingProvider, int rowLayout, boolean flag, String aspectRatio) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.bindingProvider = bindingProvider;
        this.rowLayout = rowLayout;
    }

    /** Shows these items in place of the ones shown so far. */
    void setItems(List<RssItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final RssItem item = items.get(position);
        bindingProvider.getItemBindingUtils().bind(holder.itemView, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

package tasks;

import app.adapters.CustomAttribAdapter;
import app.cart.ItemDao;
import app.cart2.SkuConfig;

/**
 * Loads a custom-attribute row's saved configuration off the main thread and shows it on the row:
 * the holder keeps the stored config (or the given one when none is stored), and its quantity,
 * attributes and total are written on the row's view thread.
 */
public final class CartItemLoadTask implements Runnable {
    public final CustomAttribAdapter.CustomAttribViewHolder holder;
    public final ItemDao itemDao;
    public final SkuConfig item;
    public final CustomAttribAdapter adapter;
    public final int kind;

    public CartItemLoadTask(CustomAttribAdapter.CustomAttribViewHolder holder, ItemDao itemDao, SkuConfig item, CustomAttribAdapter adapter, int kind) {
        this.holder = holder;
        this.itemDao = itemDao;
        this.item = item;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SkuConfig stored = itemDao.findById(item.getRowId());
        final SkuConfig config = stored != null ? stored : item;
        holder.item = config;
        holder.binding.getQtyLabel().post(() -> {
            holder.binding.getQtyLabel().setText(config.getQtyText());
            holder.binding.getAttribLabel().setText(config.getDisplayAttribs());
            holder.binding.getTotalQty().setText(adapter.formatQuantity(config));
        });
    }
}

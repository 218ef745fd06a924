/*
 * Renames the section adapter's two hooks: createView and bindView are final here and pass on to
 * createViewHolder and a bindView taking BaseViewHolder.
 */
package cn.weldato.lightning.adapter;

import android.view.View;

import java.util.List;

/** A {@link SectionAdapter} under the names the earlier personal-record pages use. */
public abstract class BaseSectionAdapter<T> extends SectionAdapter<T> {

    /** The views of a row of one kind; type is its view type. */
    public static class BaseViewHolder extends SectionViewHolder {
        /**
         * Repeats the holder's viewType under the name the older pages read.
         */
        public final int type;

        public BaseViewHolder(View itemView, int type) {
            super(itemView, type);
            this.type = type;
        }
    }

    public BaseSectionAdapter(List<T> data) {
        super(data);
    }

    protected abstract BaseViewHolder createViewHolder(int type, int position);

    protected abstract void bindView(int position, BaseViewHolder holder, T item);

    @Override
    protected final SectionViewHolder createView(int viewType, int position) {
        return createViewHolder(viewType, position);
    }

    @Override
    protected final void bindView(int position, SectionViewHolder holder, T item) {
        // The cast holds because every holder comes from createView, which only returns what
        // createViewHolder built.
        bindView(position, (BaseViewHolder) holder, item);
    }
}

/*
 * Paging footer that shows a load state: a spinner while loading, otherwise a message and a retry
 * button. The button's click runs the retry function given to the constructor. Each holder is a
 * plain holder over the inflated footer layout, and every bind looks up its three views by id.
 */
package app.ui.library;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.RecyclerView;

import za.co.elrebex.triplogbookandroid.R;

import com.google.android.material.button.MaterialButton;
import kotlin.jvm.functions.Function0;

public final class RetryLoadStateAdapter extends LoadStateAdapter {
    public final Function0 retry;

    public RetryLoadStateAdapter(Function0 retry) {
        super();
        this.retry = retry;
    }

    public static final void onRetryClick(RetryLoadStateAdapter adapter, View it) {
        adapter.retry.invoke();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LoadState loadState) {
        this.bindLoadState((LoadStateViewHolder) holder, loadState);
    }

    public void bindLoadState(LoadStateViewHolder holder, LoadState loadState) {
        ProgressBar progress = (ProgressBar)holder.itemView.findViewById(R.id.progress);
        TextView message = (TextView)holder.itemView.findViewById(R.id.message);
        MaterialButton retryButton = (MaterialButton)holder.itemView.findViewById(R.id.retry);
        // 0 is VISIBLE and 8 is GONE, so either the spinner shows or the message and button show,
        // never both.
        boolean loading = loadState instanceof LoadState.Loading;
        progress.setVisibility(loading ? 0 : 8);
        message.setVisibility(!loading ? 0 : 8);
        retryButton.setVisibility(!loading ? 0 : 8);
        // Only an error sets the text; any other non-loading state keeps what the message showed
        // before.
        if (loadState instanceof LoadState.Error) {
            message.setText(((LoadState.Error)loadState).getError().getLocalizedMessage());
        }

        // Re-set on every bind; the click calls retry.invoke through onRetryClick.
        retryButton.setOnClickListener(it -> onRetryClick(this, it));
    }

    @Override
    public LoadStateViewHolder onCreateViewHolder(ViewGroup parent, LoadState loadState) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_state_footer, parent, false);
        return new LoadStateViewHolder(view);
    }

    public final static class LoadStateViewHolder extends RecyclerView.ViewHolder {
        public LoadStateViewHolder(View view) {
            super(view);
        }
    }
}

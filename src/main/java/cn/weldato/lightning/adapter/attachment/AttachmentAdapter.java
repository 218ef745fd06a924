/*
 * Shows a list of IAttachment rows in a RecyclerView and opens them on tap. bind fills each row
 * and loads a 40 dp Picasso thumbnail, using a coloured tile with the file extension both while
 * loading and when loading fails. open starts local files directly and fetches remote ones through
 * ApiClient's downloader into the external cache, reporting progress on the shared
 * NewProgressView. Deleting removes the attachment from the caller's list and notifies only that
 * row.
 */
package cn.weldato.lightning.adapter.attachment;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.weldato.lightning.R;
import cn.weldato.lightning.domain.interf.IAttachment;
import cn.weldato.lightning.graphics.TextDrawable;
import cn.weldato.lightning.net.api.ApiClient;
import cn.weldato.lightning.utils.FileUtils;
import cn.weldato.lightning.utils.ResUtils;
import cn.weldato.lightning.utils.StringUtils;
import cn.weldato.lightning.view.NewProgressView;

import com.lidroid.xutils.cache.MD5FileNameGenerator;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.List;

/**
 * Rows of a form's attachments: a thumbnail (or the file type for a document), the name and date.
 * A tap opens the file (one on the server is downloaded first); in an editable form a row can be
 * removed. The list is the caller's: it changes the list, then notifies.
 */
public class AttachmentAdapter<T extends IAttachment> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<T> attachments;
    private final NewProgressView progressView;
    private final boolean editable;

    public AttachmentAdapter(List<T> attachments, NewProgressView progressView, boolean editable) {
        this.attachments = attachments;
        this.progressView = progressView;
        this.editable = editable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without a parent, so it gets no layout params from its XML root;
        // full-width params are set here instead.
        View view = View.inflate(parent.getContext(), R.layout.rv_item_attachment, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new AttachmentViewHolder(view);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AttachmentViewHolder) holder).bind(attachments.get(position));
    }

    @Override
    public int getItemCount() {
        return attachments.size();
    }

    /** Opens the file; one on the server is fetched into the cache once, then opened from there. */
    void open(final Activity activity, IAttachment attachment) {
        String uri = attachment.getUri();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (attachment.getType() == IAttachment.TYPE_LOCAL) {
            // For a local attachment, the uri is parsed and only its path is opened.
            FileUtils.openFile(activity, new File(Uri.parse(uri).getPath()));
            return;
        }
        String url = StringUtils.getFullUrl(uri);
        // The cache file is named by MD5FileNameGenerator from the full URL, with the stored uri's
        // extension appended, so one URL always maps to one file and a later tap opens it without
        // downloading again.
        final File target = new File(activity.getExternalCacheDir(),
                new MD5FileNameGenerator().generate(url) + "." + StringUtils.getExtension(uri));
        if (target.exists()) {
            FileUtils.openFile(activity, target);
            return;
        }
        progressView.showLoading();
        ApiClient.getDownloader().download(url, target.getAbsolutePath(), false, true, new RequestCallBack<File>() {
            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The loading view is hidden only on success; on failure it stays up and shows the
                // failure message.
                progressView.hide();
                FileUtils.openFile(activity, responseInfo.result);
            }

            @Override
            public void onFailure(HttpException error, String message) {
                progressView.showMessage(ResUtils.getString(R.string.earning_download_failed));
            }
        });
    }

    public class AttachmentViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView nameView;
        private final TextView dateView;
        private final View deleteButton;

        AttachmentViewHolder(View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_img);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            dateView = (TextView) itemView.findViewById(R.id.tv_upload_date);
            deleteButton = itemView.findViewById(R.id.tv_delete);
            // Whether the delete button shows is fixed when the holder is made, from the adapter's
            // editable flag.
            deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        }

        void bind(final T attachment) {
            nameView.setText(StringUtils.nullToEmpty(attachment.getName()));
            dateView.setText(StringUtils.nullToEmpty(attachment.getDate()));
            dateView.setVisibility(TextUtils.isEmpty(attachment.getDate()) ? View.GONE : View.VISIBLE);

            String uri = StringUtils.nullToEmpty(attachment.getUri());
            // The extension is lower-cased before matching, so PDF and pdf both pick the PDF
            // colour; any other extension gets the other colour, and the tile shows the extension
            // upper-cased.
            String ext = StringUtils.getExtension(uri).toLowerCase();
            TextDrawable placeholder = new TextDrawable(ResUtils.getColor("pdf".equals(ext) ? R.color.paymentPDFColor
                    : "doc".equals(ext) ? R.color.paymentDOCColor : R.color.paymentOtherColor), ext.toUpperCase());
            Picasso picasso = StringUtils.getPicasso(itemView.getContext());
            // A local attachment loads from a file when its uri is a plain path and from the
            // parsed URI otherwise; a remote one loads from the full server URL.
            RequestCreator request = attachment.getType() == IAttachment.TYPE_LOCAL
                    ? (StringUtils.isFilePath(uri) ? picasso.load(new File(uri)) : picasso.load(Uri.parse(uri)))
                    : picasso.load(StringUtils.getFullUrl(uri));
            request.placeholder(placeholder).error(placeholder).centerCrop()
                    .resize(ResUtils.dp2px(40), ResUtils.dp2px(40)).into(thumbnail);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's context is cast to Activity, so the list must sit in an Activity
                    // for a tap to work.
                    open((Activity) v.getContext(), attachment);
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is looked up in the list at tap time rather than captured at
                    // bind, so it stays correct after earlier rows are removed; an attachment that
                    // is already gone (-1) is ignored.
                    int position = attachments.indexOf(attachment);
                    if (position != -1) {
                        attachments.remove(position);
                        notifyItemRemoved(position);
                    }
                }
            });
        }
    }
}

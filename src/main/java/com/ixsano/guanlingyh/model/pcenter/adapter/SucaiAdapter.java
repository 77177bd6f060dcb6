/*
 * Shows a scrollable list of material posts, each with a product name, logo, text and a grid of up
 * to nine pictures, and lets the user act on each post. setData fills the adapter's own list, and
 * each bind reads from it by position. A picture tap loads that post's full picture list into the
 * static Mango viewer state and opens it at the tapped index. The share button copies the post
 * text plus a link to the clipboard, saves every picture to the gallery in the background, and
 * then launches the app with package com.tencent.mm if it is installed.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jelly.mango.Mango;
import com.jelly.mango.MultiplexImage;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.pcenter.bean.ScListEntity;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds ScListEntity.DataBean items into item_sucai rows; ctx serves image loading, clipboard,
 * toasts and activity starts, so it must stay valid for as long as rows can be clicked.
 */
public class SucaiAdapter extends RecyclerView.Adapter<SucaiAdapter.BeautyViewHolder> {

    private Context ctx;
    /**
     * Owned by the adapter: setData copies into it rather than keeping the caller's list, so later
     * changes to that list do not reach the adapter.
     */
    private List<ScListEntity.DataBean> homeList = new ArrayList<>();

    public SucaiAdapter(Context context){
        this.ctx=context;
    }

    /**
     * A null list is ignored and the old items stay. No notify call is made here, so the caller
     * must refresh the RecyclerView after calling this.
     */
    public void setData(List<ScListEntity.DataBean> list) {
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    /**
     * Returns the live internal list, so changes made through it affect what is bound and counted.
     */
    public List<ScListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself; the parent
        // is passed only so the layout parameters resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sucai, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        // A null item leaves the holder showing whatever a recycled row last held, since nothing
        // below resets it.
        final ScListEntity.DataBean dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            holder.name.setText(dataEntity.getProductName());
            Util.loadHeadImage(ctx,dataEntity.getLogoPic(),holder.avaterView);
            holder.con.setText(dataEntity.getContent());
            // The grid has three rows of three slots (imgLayout1..3 holding img1..9), filled in
            // order from the comma-separated picture list. Each step past a row's first slot shows
            // its picture and hides the later slots with INVISIBLE so the row keeps its width.
            // Rows beyond the picture count are GONE. For example, with 5 pictures: row 1 shows
            // img1 to img3, row 2 shows img4 and img5 with img6 invisible, and row 3 is gone.
            if (!Util.isEmpty(dataEntity.getMaterialPic())) {
                // Only the first nine pieces are shown. A value made only of commas splits to an
                // empty array, so none of the slot branches below run and the rows keep their
                // earlier visibility.
                final String[] pics = dataEntity.getMaterialPic().split(",");
                // This branch resets rows 2 and 3 to GONE and blanks img2 and img3, so a recycled
                // holder that last showed more pictures does not keep them visible.
                if (pics.length > 0) {
                    holder.imgLayout1.setVisibility(View.VISIBLE);
                    holder.img2.setVisibility(View.INVISIBLE);
                    holder.img3.setVisibility(View.INVISIBLE);
                    holder.imgLayout2.setVisibility(View.GONE);
                    holder.imgLayout3.setVisibility(View.GONE);
                    holder.img1.setVisibility(View.VISIBLE);
                    Util.loadHeadImage(ctx,pics[0],holder.img1);
                }
                if (pics.length > 1) {
                    holder.img2.setVisibility(View.VISIBLE);
                    holder.img3.setVisibility(View.INVISIBLE);
                    Util.loadHeadImage(ctx,pics[1],holder.img2);
                }
                if (pics.length > 2) {
                    holder.img3.setVisibility(View.VISIBLE);
                    Util.loadHeadImage(ctx,pics[2],holder.img3);
                }
                // Opening the second row resets row 3 and the two later slots, in the same way the
                // first branch did for row 1.
                if (pics.length > 3) {
                    holder.imgLayout2.setVisibility(View.VISIBLE);
                    holder.imgLayout3.setVisibility(View.GONE);
                    holder.img4.setVisibility(View.VISIBLE);
                    holder.img5.setVisibility(View.INVISIBLE);
                    holder.img6.setVisibility(View.INVISIBLE);
                    Util.loadHeadImage(ctx,pics[3],holder.img4);
                }
                if (pics.length > 4) {
                    holder.img5.setVisibility(View.VISIBLE);
                    holder.img6.setVisibility(View.INVISIBLE);
                    Util.loadHeadImage(ctx,pics[4],holder.img5);
                }
                if (pics.length > 5) {
                    holder.img6.setVisibility(View.VISIBLE);
                    Util.loadHeadImage(ctx,pics[5],holder.img6);
                }
                if (pics.length > 6) {
                    holder.imgLayout3.setVisibility(View.VISIBLE);
                    holder.img7.setVisibility(View.VISIBLE);
                    holder.img8.setVisibility(View.INVISIBLE);
                    holder.img9.setVisibility(View.INVISIBLE);
                    Util.loadHeadImage(ctx,pics[6],holder.img7);
                }
                if (pics.length > 7) {
                    holder.img8.setVisibility(View.VISIBLE);
                    holder.img9.setVisibility(View.INVISIBLE);
                    Util.loadHeadImage(ctx,pics[7],holder.img8);
                }
                if (pics.length > 8) {
                    holder.img9.setVisibility(View.VISIBLE);
                    Util.loadHeadImage(ctx,pics[8],holder.img9);
                }

                // All nine slots get a listener whatever the picture count. Each one rebuilds the
                // viewer list for this row, sets the start index to the slot number, then opens
                // the viewer; the images and index must be set before Mango.open reads them.
                holder.img1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(0);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(1);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(2);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(3);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(4);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(5);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(6);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(7);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                holder.img9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setPos(position);
                        Mango.setPosition(8);
                        try {
                            Mango.open(ctx);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // No picture string hides the whole grid. Listeners set by an earlier bind stay on
                // the hidden slots.
                holder.imgLayout1.setVisibility(View.GONE);
                holder.imgLayout2.setVisibility(View.GONE);
                holder.imgLayout3.setVisibility(View.GONE);
            }

            // The share listener captures dataEntity from this bind, so it acts on the item shown
            // when the row was last bound.
            holder.oneSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //复制到剪切板
                    String str ;
                    // With a product id the link points to that product's detail page; without one
                    // it points to the shop. Both links carry the current user id as
                    // distributorId.
                    if (!Util.isEmpty(dataEntity.getProductId())) {
                        str = dataEntity.getContent()+"【点击链接直达】" + App.H5BaseURL() + "goodsdetail/?id=" + dataEntity.getProductId() + "&distributorId=" + App.getUserId(ctx) + "&shareWx=1&from=2";
                    } else {
                        str = dataEntity.getContent()+"【点击链接直达】" + App.H5BaseURL() + "shop?distributorId=" + App.getUserId(ctx);
                    }
                    // The clip label is only a tag; the copied text is str.
                    ClipboardManager cmb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("cyw",str);
                    cmb.setPrimaryClip(clip);
                    ToastUtil.show(ctx,"文字已复制");

                    Glide.get(ctx).clearMemory();  //清除内存缓存
                    if (!Util.isEmpty(dataEntity.getMaterialPic())) {
                        final String[] pics = dataEntity.getMaterialPic().split(",");
                        // The counter is an array so the anonymous targets can increment a value
                        // captured from this final local. Glide delivers onResourceReady on the
                        // main thread, so the increments do not race. A download that fails never
                        // calls onResourceReady, and then the count never reaches pics.length.
                        final int[] saved = {0};
                        // Each picture is fetched with the PicURL prefix and saved to the gallery
                        // when it arrives. The downloads are asynchronous, so the loop does not
                        // wait for them; the toast shows once every picture has been saved.
                        for (int i=0;i<pics.length;i++){
                            // Unlike the grid, which loads each piece as it stands, both the
                            // downloads here and the viewer list add the App.PicURL() prefix.
                            Glide.with(ctx)
                                    .asBitmap()
                                    .load(App.PicURL()+pics[i])
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                            Util.saveImageToGallery(ctx,resource);//保存到本地
                                            if (++saved[0] == pics.length) {
                                                ToastUtil.show(ctx,"图片保存成功");
                                            }
                                        }
                                    });
                        }
                    }
                    // getLaunchIntentForPackage returns null when no app with this package is
                    // installed, so nothing is launched in that case. The downloads above are
                    // still running at this point.
                    Intent intent = ctx.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    if (intent != null) {
                        // A fresh launcher intent reuses only the installed app's component.
                        // FLAG_ACTIVITY_NEW_TASK is needed because ctx may not be an Activity, and
                        // starting an activity from a non-Activity context needs a new task.
                        Intent intentnew = new Intent(Intent.ACTION_MAIN);
                        intentnew.addCategory(Intent.CATEGORY_LAUNCHER);
                        intentnew.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentnew.setComponent(intent.getComponent());
                        ctx.startActivity(intentnew);//跳转微信
                    }
                }
            });
        }
    }

    /**
     * Reads the item at the position captured when the row was bound, so it expects the list not
     * to have shrunk since then. An empty result leaves the images set by an earlier tap in Mango.
     */
    private void setPos(int pos) {
        String[] urlArr = getDataList().get(pos).getMaterialPic().split(",");
        List<MultiplexImage> imageList = getImgList(urlArr);
        if (imageList != null && imageList.size() > 0) {
            Mango.setImages(imageList);
        }
    }

    /**
     * Builds one viewer image per URL piece, in order, so index i here matches the slot number
     * passed to Mango.setPosition.
     */
    private List<MultiplexImage> getImgList(String[] urlArr) {
        List<MultiplexImage> list = new ArrayList<>();
        for (int i = 0; i < urlArr.length; i++) {
            MultiplexImage image = new MultiplexImage(App.PicURL() + urlArr[i], null, 1);
            // i always equals the list size here, so this insert is an append.
            list.add(i, image);
        }
        return list;
    }

    /**
     * Looks each row view up once per inflated item so that binds do not search the view tree
     * again; the ids come from item_sucai.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder{
        private RoundImageView avaterView,img1,img2,img3,img4,img5,img6,img7,img8,img9;
        private TextView name,con,oneSend;
        private LinearLayout imgLayout1,imgLayout2,imgLayout3;

        public BeautyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            con = view.findViewById(R.id.con);
            oneSend = view.findViewById(R.id.one_send);
            imgLayout1 = view.findViewById(R.id.imgLayout1);
            imgLayout2 = view.findViewById(R.id.imgLayout2);
            imgLayout3 = view.findViewById(R.id.imgLayout3);
            avaterView = view.findViewById(R.id.avatarView);
            img1 = view.findViewById(R.id.img1);
            img2 = view.findViewById(R.id.img2);
            img3 = view.findViewById(R.id.img3);
            img4 = view.findViewById(R.id.img4);
            img5 = view.findViewById(R.id.img5);
            img6 = view.findViewById(R.id.img6);
            img7 = view.findViewById(R.id.img7);
            img8 = view.findViewById(R.id.img8);
            img9 = view.findViewById(R.id.img9);
        }
    }
}

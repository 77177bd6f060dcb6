/*
 * Builds a centered loading dialog with a message and keeps the latest one in a static field.
 * showLoadingMessage stores the context, checks that it is usable, creates the dialog and sets its
 * text. It also blocks outside-touch dismissal and installs a cancel handler that finishes the
 * Activity. The dialog is returned unshown, so the caller must call show(). A Dialog holds one
 * cancel listener, so calling setProgressBarCancelListener afterwards replaces that finishing
 * handler.
 */
package com.ixsano.guanlingyh.view.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;

public class LoadingDialog extends Dialog implements DialogInterface.OnCancelListener {

	private static LoadingDialog dialog;
	private static Context context;
	private static boolean isFinish = true;
	
	public void setProgressBarCancelListener(IProgressBarCancelListener listener) {  
        this.mListener = listener;  
        setOnCancelListener(this);  
    }  
	
	// 进度条取消监听器  
    private IProgressBarCancelListener mListener;  
    // 进度条取消接口  
    public interface IProgressBarCancelListener {  
          
        public void onCancelProgressBar(LoadingDialog dialog);    
    }  
  
    public LoadingDialog(Context context) {  
        super(context);  
    }  
  
    public LoadingDialog(Context context, int theme) {  
        super(context, theme);  
    }  
  
    public static LoadingDialog createDialog(Context context, int flag) {  
        LoadingDialog dialog;
        
        // Any flag other than 1 keeps the window size from the style; flag 1 also forces
        // wrap-content width and height.
        if(flag != 1){
        	dialog = new LoadingDialog(context,R.style.LoadingDialog);  
            dialog.setContentView(R.layout.commom_diloag_loading);  
        } else {
        	dialog = new LoadingDialog(context,R.style.LoadingDialog);  
            dialog.setContentView(R.layout.commom_diloag_loading);  
            dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);  
        }
        
        // Gravity is written into the live window attributes in both branches, so every dialog
        // sits at the screen center.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;  
      
        return dialog;  
    }  
  
    public void setMessage(String strMessage){  
          
        // Null or empty text leaves the layout's default text in place.
        if(!TextUtils.isEmpty(strMessage)){  
              
        	TextView tv = (TextView) findViewById(R.id.tv_loding_text);  
              
            tv.setText(strMessage);  
        }  
    }  

    public static Dialog showLoadingMessage(Context context, String strMessage,boolean isScanCancel, int flag) {  
          
        setDialog(context,strMessage,isScanCancel, flag);  
          
        return dialog;  
    }  
  
  
    private static void setDialog(Context context,String strMessage,boolean isScanCancel, int flag) {  
        
        LoadingDialog.context = context;
          
        // When the check fails, the static dialog keeps its earlier value, so showLoadingMessage
        // returns that older instance or null.
        if(!isContextValid()){  
              
            return;  
        }  
          
        dialog = createDialog(context, flag);  
          
        dialog.setMessage(strMessage);  
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(isScanCancel); 
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface arg0) {
				// When the dialog is cancelled, only an Activity context is finished; other
				// context types are left alone.
				if(isFinish && LoadingDialog.context instanceof Activity)
					((Activity)LoadingDialog.context).finish();
			}
		});
    }  
  
    // 判断创建Dialog的 context 上下文环境是否已经无效  
    private static boolean isContextValid(){  
          
        if(context == null){  
              
            return false;  
        }  
          
        boolean iSSValid = true;  
          
        // A context that is not an Activity, such as an Application context, counts as valid.
        if(context instanceof Activity && ((Activity)context).isFinishing()){  
              
            iSSValid = false;  
        }  
          
        return iSSValid;  
    }  
  
    /**
     * Runs only after setProgressBarCancelListener has made this instance the cancel listener.
     */
    @Override  
    public void onCancel(DialogInterface dialog) {  
          
        if(null != mListener){  
              
            mListener.onCancelProgressBar(this);  
        }  
    }  
}

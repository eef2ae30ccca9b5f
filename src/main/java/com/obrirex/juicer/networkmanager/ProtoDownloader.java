/*
 * Downloads a file over HTTP GET through a shared Volley request queue, writes its bytes into the
 * folder at AppInfo.contentPanelInfoProtoPath and reports the outcome to a delegate. A caller
 * builds an instance with a delegate, a type and a ProtoDownloadInfo holding the URL, then calls
 * downloadProto. The request is either queued with listener callbacks or, when
 * sendRequestFromCallingThread is set, sent through a RequestFuture that blocks the calling thread
 * for up to 30 seconds. On success both paths go through handleResponse, which calls
 * protoDownloaded with the written file; a network error, timeout or failed write calls
 * protoDownloadCancelled instead. A random per-instance UUID tags the requests for cancelDownload
 * and also names the saved file.
 */
package com.obrirex.juicer.networkmanager;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.obrirex.juicer.commonData.AppInfo;
import com.ralrarex.utilities.MyApplication;
import com.ralrarex.utilities.RUIByteRequest;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.utilities.RUIVolleyRequestQueue;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

// this class downloads the proto files and saves it into the local device

public class ProtoDownloader
{
   /**
    * The type is kept so callers can tell downloads apart through getProtoDownloaderType; the
    * download steps below never read it.
    */
   public enum ProtoDownloaderType
   {
      eProtoDownloaderTypeNone,
      eFilterInfo,

      eContentInfo,
      eUserPurchasesStoreContentsIDInfo,
      eUserPurchasesLegacyContentsIDInfo,
      eContentPanelInfo,
      eDownloadsInfo,
      eLikedContentIdsInfo,
      eThumbnailsLayoutInfo
   }

   /**
    * urlString must be non-null before downloadProto runs, because _downloadProto calls replace on
    * it unconditionally.
    */
   public static class ProtoDownloadInfo
   {
      public Context context = null;
      public String urlString=null;
      public Object userInfo = null;
   }

   public interface ProtoDownloaderDelegate
   {
      void protoDownloaded(ProtoDownloader protoDownloader, File downloadedProtoFile);
      void protoDownloadCancelled(ProtoDownloader protoDownloader);

   }
   public boolean waitUntilOperationIsComplete = false;
   /**
    * When true, downloadProto does not return until the bytes arrive or the 30-second wait ends,
    * and the delegate is called on the calling thread.
    */
   public boolean sendRequestFromCallingThread = false;
   private final String PROTO_DOWNLOADER_TAG = "ProtoDownloader";
   private ProtoDownloaderDelegate mDelegate = null;
   private ProtoDownloaderType mProtoDownloaderType = ProtoDownloaderType.eProtoDownloaderTypeNone;
   private ProtoDownloadInfo mProtoDownloadInfo = null;
   private ProtoDownloader()
   {

   }
   public ProtoDownloader(ProtoDownloaderDelegate delegate,  ProtoDownloaderType protoDownloaderType,  ProtoDownloadInfo protoDownloadInfo )
   {
      mDelegate = delegate;
      mProtoDownloaderType = protoDownloaderType;
      mProtoDownloadInfo = protoDownloadInfo;
   }
   public ProtoDownloaderDelegate getDelegate()
   {
      return mDelegate;
   }
   public ProtoDownloaderType getProtoDownloaderType()
   {
      return mProtoDownloaderType;
   }
   public ProtoDownloadInfo getProtoDownloadInfo()
   {
      return mProtoDownloadInfo;
   }
   public void downloadProto()
   {
      _downloadProto();
   }
   /**
    * Generated once per instance and used both as the Volley tag and inside the file name, so
    * files from different instances get distinct names.
    */
   private String mUniqueID = UUID.randomUUID().toString();
   private RequestQueue mQueue = RUIVolleyRequestQueue.getInstance(MyApplication.getAppContext()).getRequestQueue();
   /**
    * Cancels only queued requests carrying this instance's tag; Volley does not deliver a
    * cancelled request to its listeners, so neither delegate method fires on the queued path.
    */
   public void cancelDownload()
   {
      mQueue.cancelAll(mUniqueID);
   }
   private void _downloadProto()
   {
      if (mProtoDownloadInfo.urlString != null && mProtoDownloadInfo.context == null)
      {

      }

      // Only spaces are escaped: for example, "my file.proto" becomes "my%20file.proto", while
      // other characters pass through unchanged.
      String modifiedURL = mProtoDownloadInfo.urlString.replace(" ", "%20");

      if (sendRequestFromCallingThread)
      {
         sendSynchronousCall(mQueue, modifiedURL);
      }
      else
      {
         RUIByteRequest jsonObjectRequest = new RUIByteRequest(Request.Method.GET, modifiedURL, respoStringListener, reErrorListener);
         jsonObjectRequest.setTag(mUniqueID);
         mQueue.add(jsonObjectRequest);
      }

   }

   Response.Listener<byte[]> respoStringListener = new Response.Listener<byte[]>()
   {
      @Override
      public void onResponse(byte[] response) {
         handleResponse(response);
      }

      };

   Response.ErrorListener reErrorListener = new Response.ErrorListener() {
      @Override
      public void onErrorResponse(VolleyError error) {

         // Every Volley failure, whether a network error, an HTTP error status or a timeout, is
         // reported as a cancel, and the error itself is dropped.
         mDelegate.protoDownloadCancelled(ProtoDownloader.this);
      }
   };

   private void handleResponse(byte[] byteResponse)
   {

      // The folder has to exist before writeBytesToFile can create the file inside it.
      RUIHelperFunctions.createFolderAtPathIfNotExists( AppInfo.contentPanelInfoProtoPath);

      // The parts are joined without a separator, so the folder path must already end with one;
      // with a UUID of abc, the name becomes "protoabc.proto" inside that folder.
      String downloadsFilePath =  AppInfo.contentPanelInfoProtoPath + "proto"+ mUniqueID + ".proto" ;
      try
      {
         RUIHelperFunctions.writeBytesToFile(byteResponse, downloadsFilePath);
      }
      catch (IllegalStateException e)
      {
         // A file that could not be written is reported as a cancel, like a network error.
         mDelegate.protoDownloadCancelled(ProtoDownloader.this);
         return;
      }
      File file = new File(downloadsFilePath);
      mDelegate.protoDownloaded(ProtoDownloader.this,file);
   }

   RequestFuture<byte[]> future = RequestFuture.newFuture();

   private void sendSynchronousCall(RequestQueue queue , String urlString)
   {
      // A RequestFuture completes only once, so each synchronous call needs a fresh one; the field
      // keeps the latest future.
      future = RequestFuture.newFuture();
      RUIByteRequest jsonObjectRequest = new RUIByteRequest(Request.Method.GET, urlString, future, future);
      jsonObjectRequest.setTag(mUniqueID);

      queue.add(jsonObjectRequest);
      try
      {
         // A timeout, an interruption or a request failure (which the future wraps in an
         // ExecutionException) all throw here and end in the catch below.
         byte[] responseByte = future.get(30 , TimeUnit.SECONDS);;
         handleResponse(responseByte);
      }
      catch (Exception e)
      {
         mDelegate.protoDownloadCancelled(ProtoDownloader.this);
      }
   }


}

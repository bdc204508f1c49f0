/*
 * Lists a device's media folder over FTP on the calling thread. On the UI thread it then rebuilds
 * the fragment's full and search-filtered file lists and refreshes the adapter and the count
 * label. A video-wall device is read from "videowall" and a LAN cluster device from "lan_cluster".
 */
package app.seltemex.listeners;

import android.text.TextUtils;

import com.belroria.ifan.base.db.PlayFileInfoDb;
import com.belroria.ifan.google.R;
import com.belroria.ifan.ui.fragments.fanwalls.SelteMexLocalDeviceMediaFragment;

import org.apache.commons.net.ftp.FTPFile;

import app.device.status.SelteMexClientManager;
import app.log.Logger2;
import app.util.CommonUtils;
import ftp.client.SelteMexFtpManager;

public class LocalMediaLoader implements Runnable
{
    public final SelteMexLocalDeviceMediaFragment mediaFragment;

    public LocalMediaLoader(SelteMexLocalDeviceMediaFragment mediaFragment)
    {
        this.mediaFragment = mediaFragment;
    }

    @Override
    public void run()
    {
        try
        {
            String resultData = "";
            String folder = "";
            // The checks run in this order, so deviceDb wins when both are set. With neither set,
            // the serial and folder keep their initial values.
            if (mediaFragment.deviceDb != null)
            {
                resultData = mediaFragment.deviceDb.getSnCode();
                folder = "videowall";
            }
            else if (mediaFragment.lanClusterDeviceDb != null)
            {
                resultData = mediaFragment.lanClusterDeviceDb.getSnCode();
                folder = "lan_cluster";
            }
            String deviceAddress = SelteMexClientManager.getInstance().getDeviceAddress(resultData);
            // The listing runs on whichever thread calls run(). Only the list and view updates
            // below are moved to the UI thread.
            SelteMexFtpManager ftpManager = new SelteMexFtpManager();
            FTPFile[] ftpFiles = ftpManager.listFiles(deviceAddress, folder);
            // The try covers only the listing and the posting of this runnable. Exceptions thrown
            // later inside it on the UI thread are not caught here.
            mediaFragment.getActivity().runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // Both lists are cleared first, so a refresh replaces the contents instead of
                    // appending. With no files, the adapter receives an empty list and the count
                    // shows zero.
                    mediaFragment.mediaFiles.clear();
                    mediaFragment.filteredFiles.clear();
                    if (ftpFiles != null && ftpFiles.length > 0)
                    {
                        for (FTPFile ftpFile : ftpFiles)
                        {
                            // tab separated listing: [1] size followed by one extra character, [2] file name
                            String rawFileName = ftpFile.toString().trim();
                            String[] result = rawFileName.split("\t");
                            Logger2.d(mediaFragment.tag, result.length + "");
                            // For example, fields ["a", "2048x", "clip.mp4"] give size "2048" and
                            // name "clip.mp4". A line with fewer than three fields throws
                            // ArrayIndexOutOfBoundsException.
                            String size = result[1].substring(0, result[1].length() - 1);
                            String fileName = result[2];
                            PlayFileInfoDb playFileInfoDb = new PlayFileInfoDb();
                            playFileInfoDb.setFileName(fileName);
                            // Long.parseLong throws NumberFormatException if the trimmed size
                            // still contains a non-digit.
                            playFileInfoDb.setFileLength(Long.parseLong(size));
                            mediaFragment.mediaFiles.add(playFileInfoDb);
                        }
                        // Filtering runs over the full list once it is built. Both the name and
                        // the search text are trimmed and lower-cased, so matching ignores case,
                        // and an empty search box keeps every named file.
                        for (PlayFileInfoDb file : mediaFragment.mediaFiles)
                        {
                            if (file != null)
                            {
                                // Entries without a name are never shown in the filtered list, yet
                                // they still count toward the total.
                                if (TextUtils.isEmpty(file.getFileName())) { continue; }
                                String fileName = file.getFileName().trim().toLowerCase();
                                String searchText = mediaFragment.searchEdit.getText().toString().toLowerCase().trim();
                                if (fileName.contains(searchText))
                                {
                                    mediaFragment.filteredFiles.add(file);
                                }
                            }
                        }
                    }
                    mediaFragment.adapter.replaceData(mediaFragment.filteredFiles);
                    mediaFragment.adapter.notifyDataSetChanged();
                    // The count uses the full list, not the filtered one. For example, 5 listed
                    // files with 2 matching still shows 5.
                    mediaFragment.mediaNumText.setText(CommonUtils.getFormattedString(R.string.detail_device_media_num_tip, mediaFragment.mediaFiles.size()));
                }
            });
        }
        catch (Exception e)
        {
            Logger2.d(mediaFragment.tag, e.getMessage());
        }
    }
}

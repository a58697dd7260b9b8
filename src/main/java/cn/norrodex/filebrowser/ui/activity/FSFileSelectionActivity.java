/*
 * Folder browser that starts at the external storage directory. loadLists rebuilds both lists from
 * mainPath: sorted folders first, then sorted files, so any position below directoryList.size() is
 * a folder. A tap on a folder descends, back climbs to the parent, and the storage button switches
 * between the primary root and the secondary root found by ExtStorageSearch. The ok button hands
 * fileInfoList to the base ok, which skips the folder rows.
 */
package cn.norrodex.filebrowser.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.norrodex.filebrowser.R;
import cn.norrodex.filebrowser.bean.FileInfo;
import cn.norrodex.filebrowser.process.FSFileAdapter;
import cn.norrodex.filebrowser.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FSFileSelectionActivity extends FSBaseActivity {
    private static final String TAG = "FileSelection";

    /**
     * From EXTERNAL_STORAGE, or the external storage directory when that variable is unset.
     */
    private String primary_sd;
    private String secondary_sd;
    /**
     * False while the primary root is shown; flipped by the storage button.
     */
    private Boolean switcher=false;
    /**
     * Holds the folders in the same order as the first rows of fileInfoList.
     */
    private ArrayList<File> directoryList;

    private List<FileInfo> fileInfoList;
    
    /**
     * Scroll position saved before descending and restored by onBackPressed; only one level is
     * kept.
     */
    protected int index = 0;
	protected int top = 0;
   
    private Button storage;
    private TextView tvPath;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fs_activity_file_selection);
        
        // Bound before loadLists, which writes tvPath and sets the adapter on lvFS.
        lvFS = (ListView) findViewById(R.id.directorySelectionList);
        btnOk = (Button) findViewById(R.id.btn_ok);
        storage = (Button) findViewById(R.id.storage);
        tvPath = (TextView) findViewById(R.id.folderpath);
        tvTitle = (TextView) findViewById(R.id.tv_hint);
        tvTitle.setText(R.string.all_file);
        loadLists();
        ExtStorageSearch();
        
        // With no secondary root found, the toggle stays disabled, so its handler only runs when
        // secondary_sd is set.
        if(secondary_sd==null)
        	storage.setEnabled(false);
        lvFS.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				index = lvFS.getFirstVisiblePosition();
				View v = lvFS.getChildAt(0);
				top = (v == null) ? 0 : v.getTop();
				
				File lastPath = mainPath;
				try{
					// Taps on file rows fall beyond the folder count and leave mainPath unchanged.
					if (position < directoryList.size()) {
						mainPath = directoryList.get(position);
						loadLists();
					}
				}catch (Throwable e) {
					mainPath = lastPath;
					loadLists();
				}
			}
		});
        
        btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok(fileInfoList);
			}
		});
        
        storage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 try{
					// The button label names the other root, the one the next tap switches to.
					if(!switcher){
						mainPath=new File(secondary_sd);
						loadLists();
						switcher = true;
						storage.setText(R.string.storage);
					}
					else{
						mainPath=new File(primary_sd);
						loadLists();
						switcher = false;
						storage.setText(R.string.microSD);
					}
				}
				catch(Throwable e)
				{}
			}
		});
    }
    
    @SuppressLint("NewApi")
    public void onBackPressed() {
    	try{
	    	// Stops at the filesystem root or at the grandparent of external storage, e.g.
	    	// /storage when storage is /storage/emulated/0; back from there closes the screen.
	    	if (mainPath.getParentFile() == null || mainPath.equals(Environment.getExternalStorageDirectory().getParentFile().getParentFile())) {
	    		finish();
	    	}else {
	    		mainPath = mainPath.getParentFile();
				loadLists();
				// Restores the scroll position saved when this folder was left.
				lvFS.setSelectionFromTop(index, top);
			}
    	}
    	catch(Throwable e)
		{}
    }

    private void loadLists() 
    {
    	FileFilter m_fileFilter = new FileFilter(){ 
    	    @Override 
    	    public boolean accept(File pathname) 
    	    { 
    	       if(pathname.isFile()) 
    	           return true; 
    	       else 
    	           return false; 
    	    } 
    	}; 
    	FileFilter m_directoryFilter = new FileFilter(){ 
    	    @Override 
    	    public boolean accept(File pathname) 
    	    { 
    	       if(pathname.isDirectory()) 
    	           return true; 
    	       else 
    	           return false; 
    	    } 
    	};
    	
    	// Leaves the current listing and path label unchanged when mainPath exists and
    	// File.length() reports zero or less.
    	if (mainPath.exists() && mainPath.length() <= 0) 			return;
        File[] tempDirectoryList = mainPath.listFiles(m_directoryFilter);
        // listFiles returns null when the folder can't be read; it is treated as empty.
        if (tempDirectoryList == null) tempDirectoryList = new File[0];
        if(tempDirectoryList!=null && tempDirectoryList.length > 1){
	        // String.compareTo is case-sensitive, so "Zeta" sorts before "alpha".
	        Arrays.sort( tempDirectoryList, new Comparator<File>() {
	      		public int compare(File d1, File d2) {
	      			return d1.getName()
	     		           .compareTo(d2.getName());
	      		}
	      	} );
        }
        fileInfoList = new ArrayList<FileInfo>();
        directoryList = new ArrayList<File>();
        for (File file : tempDirectoryList) {
        	directoryList.add(file);
			String fileName = file.getName();
			String filePath = file.getAbsolutePath();
			// Folder rows carry size 0 and type 2, which ok ignores.
			FileInfo fileInfo = new FileInfo(fileName, filePath, 0d, "dir", 0l, 2);
			fileInfoList.add(fileInfo);
		}
		
        File[] tempFileList = mainPath.listFiles(m_fileFilter);
        if (tempFileList == null) tempFileList = new File[0];
        
        if(tempFileList!=null && tempFileList.length > 1){
        	Arrays.sort( tempFileList, new Comparator<File>() {
      		public int compare(File f1, File f2) {
      			return f1.getName()
     		           .compareTo(f2.getName());
      		}
      	} );
        }
        
        for (File file : tempFileList) {
        	String fileName = file.getName();
			String filePath = file.getAbsolutePath();
			String  fileType = FileUtils.getExtension(fileName);
			long fileSize = FileUtils.getFileSize(filePath);
			double fileSizeMB = FileUtils.kbTomb(fileSize);
			
			// File rows are type 1; ok compares their size field against MAX_FILE_SIZE in MB.
			FileInfo fileInfo = new FileInfo(fileName, filePath, fileSizeMB, fileType, 0l, 1);
			fileInfoList.add(fileInfo);
		}
        
        tvPath.setText(mainPath.toString());
        iconload();
        setTitle(mainPath.getName());
    }
    
    /**
     * Builds a fresh adapter on every load instead of reusing one through showListView.
     */
    public void iconload(){
    	FileInfo[] info = new FileInfo[fileInfoList.size()];
		FileInfo[] fInfo = fileInfoList.toArray(info);
		
		FSFileAdapter adapter = new FSFileAdapter(FSFileSelectionActivity.this, fInfo);
		lvFS.setAdapter(adapter);
    }
    
    /**
     * Environment variables come first; otherwise the first existing directory in candidate order
     * becomes the secondary root.
     */
    public void ExtStorageSearch(){
    	String[] extStorlocs = {"/storage/sdcard1",

                "/storage/extsdcard",

                "/storage/sdcard0/external_sdcard",

                "/mnt/extsdcard",

                "/mnt/sdcard/external_sd",

                "/mnt/external_sd",

                "/mnt/media_rw/sdcard1",

                "/removable/microsd",

                "/mnt/emmc",

                "/storage/external_SD",

                "/storage/ext_sd",

                "/storage/removable/sdcard1",

                "/data/sdext",

                "/data/sdext2",

                "/data/sdext3",

                "/data/sdext4",

                "/storage/sdcard0"

        };
    	primary_sd = System.getenv("EXTERNAL_STORAGE");
    	secondary_sd = System.getenv("SECONDARY_STORAGE");
		
		if(primary_sd==null) {
			primary_sd = ""+Environment.getExternalStorageDirectory();
		}
		
		//Loop All places secondary_sd can point to
		if(secondary_sd==null) {
			for(String string : extStorlocs) {
				if(new File(string).exists() && new File(string).isDirectory()) { //<-doesnt check if folder has write access
					secondary_sd=string; //<-so store it here
					break;
				}
			}
		}
		else return;
    }
    
    
}

/*
 * Keeps a pair of numbers in two places: a text file at AppConfig.recordFilePath holding
 * "first,second", and the record store reached through AudioApplication. Readers take the larger
 * of the file and store values, and writers delete the file before rewriting it; the save and
 * reset methods write on an RxJava io thread and return at once. setRecordingFlags instead toggles
 * two AppConfig switches.
 */
package app.media2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alredex.vocalremover.AudioApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import config.AppConfig;

public class RecordCounter {
    public static void clearRecord(){
        File mFile = new File(AppConfig.recordFilePath);
        mFile.delete();
    }

    /**
     * First field of the file against the store's saved index, the larger winning: file "3,12"
     * with store 5 gives 5; a missing file counts as 0.
     */
    public static int getSavedCount(){
        String info = readFileText(AppConfig.recordFilePath);
        int num = 0;
        if(TextUtils.isEmpty(info)==false){
            String[] old = info.split(",");
            if(old!=null && old.length>=1){
                num = Integer.parseInt(old[0]);
            }
        }
        int num2 = AudioApplication.instance.getComponent().getRecordStore().getSavedIndex();
        if(num2>num){
            return num2;
        }
        return num;
    }

    /**
     * Joins all lines with no separator; null when the file is missing or reading fails.
     */
    public static String  readFileText(String path){
        File mFile = new File(path);
        if (!mFile.exists()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            String data = "";
            String line;
            reader = new BufferedReader(new FileReader(mFile));
            while ((line = reader.readLine()) != null) {
                data += line;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            try {
                if(reader!=null){
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Second field against the store's saved value; when the store is larger, that value is also
     * written back into the file through saveCount.
     */
    public static int getSavedValue(){
        String text = readFileText(AppConfig.recordFilePath);
        int saveValue = 0;
        if(TextUtils.isEmpty(text)==false && text.contains(",")){
            String data[] = text.split(",");
            if(data!=null && data.length>=2){
                saveValue = Integer.parseInt(data[1]);
            }
        }
        int dbValue = AudioApplication.instance.getComponent().getRecordStore().getSavedValue();
        if(dbValue>saveValue){
            saveValue = dbValue;
            saveCount(saveValue);
        }
        return  saveValue;
    }

    /**
     * Both switches end up as !isRecording; the two calls at the top are always overwritten by one
     * of the branches.
     */
    public static void setRecordingFlags(boolean isRecording){
        AppConfig.setFeatureEnabled(true);
        AppConfig.setOptionEnabled(true);
        if(isRecording==false){
            AppConfig.setFeatureEnabled(true);
            AppConfig.setOptionEnabled(true);
        }else{
            AppConfig.setOptionEnabled(false);
            AppConfig.setFeatureEnabled(false);
        }
    }

    @SuppressLint("CheckResult")
    public static void saveIndex(final int index){
        // Indexes above AppConfig.maxCount are dropped without writing anything.
        if(index>AppConfig.maxCount){
            return;
        }

        // Runs saveIndexAndTime on the io scheduler; the caller doesn't wait for the write.
        Observable.create((ObservableEmitter<Object> emitter) ->
        {saveIndexAndTime( index,  emitter);
        })
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    public static void saveIndexAndTime(int index,ObservableEmitter<Object> emitter) throws Exception{
        // The second field becomes the version code, replacing whatever value was stored there.
        String newValue = index+","+AppInfo.getVersionCode();
        clearRecord();
        AudioApplication.instance.getComponent().getRecordStore().setSavedIndex(index);
        writeText(AppConfig.recordFilePath,newValue);
    }

    public static void writeText(String fileName,String fileAllText){
        BufferedWriter bufferedWriter = null;
        try {
            File file = new File(fileName);
            if (!file.exists())
                file.createNewFile();
            // FileWriter truncates, so the file ends up holding only fileAllText; errors are
            // printed and swallowed.
            bufferedWriter = new BufferedWriter(new FileWriter(file),4096);
            bufferedWriter.write(fileAllText);
        } catch (IOException e) {
            e.printStackTrace();
        }
        finally{
            try {
                if(bufferedWriter!=null){
                    bufferedWriter.flush();
                    bufferedWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("CheckResult")
    public static void saveCount(final int countValue){
        Observable.create((ObservableEmitter<Object> emitter) ->
        {
            saveCountAsync( countValue,  emitter);
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
    }

    public static void saveCountAsync(int countValue,ObservableEmitter<Object> emitter) throws Exception {
        // Keeps the current first field, the larger of file and store, and puts countValue second.
        int saveValue  = getSavedCount();
        String newValue = saveValue + ","+countValue;
        clearRecord();
        writeText(AppConfig.recordFilePath,newValue);
    }


    @SuppressLint("CheckResult")
    public static void resetAsync(){
        Observable.create((ObservableEmitter<Object> emitter) ->
        {
            resetRecordAsync( emitter);
        })
        .subscribeOn(Schedulers.io())
        .subscribe();
    }

    public static void resetRecordAsync(ObservableEmitter<Object> emitter) throws Exception {
        // Reset writes "0,<version code>" to the file and the matching index and value to the
        // store.
        String savedCount = 0+","+AppInfo.getVersionCode();
        clearRecord();
        AudioApplication.instance.getComponent().getRecordStore().setSavedIndex(0);
        AudioApplication.instance.getComponent().getRecordStore().setSavedValue(AppInfo.getVersionCode());
        writeText(AppConfig.recordFilePath,savedCount);
    }

}

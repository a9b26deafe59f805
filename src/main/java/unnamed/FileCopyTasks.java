/*
 * Wraps FileUtils.copyFileFromTo in an AsyncTask so the byte copy runs on a worker thread and the
 * outcome reaches a FileUtils.FileCallback afterwards. The constructor fixes the three paths and
 * the callback. execute then runs doInBackground, followed by onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

public class FileCopyTasks {
    /**
     * Runs FileUtils.copyFileFromTo off the main thread and reports the target path on the main
     * thread, or null when the copy failed.
     */
    public static class CopyFileTask extends AsyncTask<Void, Void, Boolean> {
        private String targetDir;
        private String fileName;
        private String sourceDir;
        private FileUtils.FileCallback callback;

        public CopyFileTask(String outputDir, String fileName, String inputDir, FileUtils.FileCallback copyFileCb) {
            this.targetDir = outputDir;
            this.fileName = fileName;
            this.sourceDir = inputDir;
            this.callback = copyFileCb;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return FileUtils.copyFileFromTo(targetDir, fileName, sourceDir);
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            Log.e("FakeThreadUtils", "onPostExecute: " + targetDir + " " + fileName + " " + sourceDir);
            // The reported path is always targetDir joined with fileName, built from the fields
            // rather than from anything the copy returned.
            this.callback.onFileReady(isSuccess ? new File(targetDir, fileName).getAbsolutePath() : null);
        }
    }
}

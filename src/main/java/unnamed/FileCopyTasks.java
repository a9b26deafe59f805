package unnamed;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;

public class FileCopyTasks {
    /**
     * Runs FileUtils.copyFileFromTo off the main thread and reports the target path on the main
     * thread.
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
            FileUtils.copyFileFromTo(targetDir, fileName, sourceDir);
            // Always reports true; copy errors are only logged inside copyFileFromTo.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean isSuccess) {
            super.onPostExecute(isSuccess);
            Log.e("FakeThreadUtils", "onPostExecute: " + targetDir + " " + fileName + " " + sourceDir);
            // The path is built from targetDir and fileName whether or not the copy wrote a file
            // there.
            this.callback.onFileReady(new File(targetDir, fileName).getAbsolutePath());
        }
    }
}

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The local top five, highest score first, and the last player's name::email::country::, kept in
 * one record of the phone's record store so that they last from one run to the next.
 */
public class HighScoreTable {

	String[] playerNames = {"", "", "", "", ""};
	int[] scores = new int[5];
	String pendingRecord;

	public HighScoreTable() {

		try {
			RecordStore store = RecordStore.openRecordStore("HighScores", true);
			if (store.getNumRecords() > 0) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < scores.length; i++) {
					playerNames[i] = in.readUTF();
					scores[i] = in.readInt();
				}
				if (in.readBoolean())
					pendingRecord = in.readUTF();
			}
			store.closeRecordStore();
		} catch (Exception e) {
			// a new phone, or an unreadable store, starts with the empty table
		}
	}

	final void save() {

		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < scores.length; i++) {
				out.writeUTF(playerNames[i]);
				out.writeInt(scores[i]);
			}
			out.writeBoolean(pendingRecord != null);
			if (pendingRecord != null)
				out.writeUTF(pendingRecord);
			byte[] data = bytes.toByteArray();

			RecordStore store = RecordStore.openRecordStore("HighScores", true);
			if (store.getNumRecords() > 0)
				store.setRecord(1, data, 0, data.length);
			else
				store.addRecord(data, 0, data.length);
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

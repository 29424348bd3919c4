package qma.iso9001;

/**
 * Captura la firma del auditado como CaptureSignature, en /sdcard/firma/firmaauditado.png,
 * donde la lee la pestaña FIRMA AUDITADO de Principal.
 */
public class CapturaFirmaAuditado extends CaptureSignature {

	@Override
	protected String nombreFichero() {
		return "firmaauditado.png";
	}
}

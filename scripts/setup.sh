#!/usr/bin/env bash
# Installs and starts what the program and its tests need on this machine (Debian, as root):
# Firebird 3 (BD.FDB and the point-of-sale stand-in), MariaDB (the app database), LibreOffice,
# Xvfb on :99 and CUPS with the PDF queue that CONFIG IMPRESSORA_ETIQUETA names.
# Then prepares a working directory (default: run) for scripts/start.sh or the tests.
# Usage: bash scripts/setup.sh [DIR] [--fresh]   (--fresh recreates the databases of DIR)
# APP_BD names the app database (default etiquetas; the tests use their own).
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
DIR=$ROOT/${1:-run}
FRESH=${2:-}
APP_BD=${APP_BD:-etiquetas}

pacotes=()
command -v isql-fb >/dev/null || pacotes+=(firebird3.0-server firebird3.0-utils)
command -v soffice >/dev/null || pacotes+=(libreoffice-writer)
command -v Xvfb >/dev/null || pacotes+=(xvfb)
command -v lpadmin >/dev/null || pacotes+=(cups)
command -v lpr >/dev/null || pacotes+=(cups-bsd)
[ -e /usr/lib/cups/backend/cups-pdf ] || pacotes+=(printer-driver-cups-pdf)
command -v pdftotext >/dev/null || pacotes+=(poppler-utils)
if [ ${#pacotes[@]} -gt 0 ]; then
    apt-get update -q
    echo "firebird3.0-server shared/firebird/sysdba_password/first_install password masterkey" | debconf-set-selections
    DEBIAN_FRONTEND=noninteractive apt-get -o DPkg::Lock::Timeout=600 install -y -q --no-install-recommends "${pacotes[@]}"
fi

porta_aberta() { (exec 3<>"/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# Firebird as root, so it can write the databases beside the working directory.
if pgrep -u firebird -x firebird >/dev/null 2>&1; then /etc/init.d/firebird3.0 stop || true; sleep 1; fi
if ! porta_aberta 3050; then
    mkdir -p /run/firebird3.0
    /usr/sbin/fbguard -daemon -forever -pidfile /run/firebird3.0/firebird.pid
    for _ in $(seq 50); do porta_aberta 3050 && break; sleep 0.2; done
fi
if ! porta_aberta 3306; then
    start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
    for _ in $(seq 100); do porta_aberta 3306 && break; sleep 0.2; done
fi
# A socket or lock left by an Xvfb that has stopped is not a display: the socket must answer.
if ! python3 -c "import socket; socket.socket(socket.AF_UNIX).connect('/tmp/.X11-unix/X99')" 2>/dev/null; then
    rm -f /tmp/.X99-lock /tmp/.X11-unix/X99
    Xvfb :99 -screen 0 1280x1024x24 -nolisten tcp >/dev/null 2>&1 &
    for _ in $(seq 50); do [ -e /tmp/.X11-unix/X99 ] && break; sleep 0.2; done
fi
if ! lpstat -r 2>/dev/null | grep -q "is running"; then
    mkdir -p /run/cups
    /usr/sbin/cupsd
    for _ in $(seq 50); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 0.2; done
fi
# cups-pdf writes one PDF a job: with manual copies CUPS puts every copy asked for in it as a page.
if ! lpstat -p PDF >/dev/null 2>&1; then
    sed '/^\*PCFileName/a *cupsManualCopies: True' /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd > /tmp/PDF.ppd
    lpadmin -p PDF -v cups-pdf:/ -E -P /tmp/PDF.ppd -o pdftops-renderer-default=pdftocairo
fi
lpadmin -d PDF

# The working directory. Windows paths of the code are file names here: BD.FDB and the dictionary
# lie beside DIR as "DIR\BD.FDB", and LibreOffice is looked for in "C:\Program Files\LibreOffice\program".
mkdir -p "$DIR/C:\\Program Files\\LibreOffice\\program"
ln -sf /usr/lib/libreoffice/program/soffice "$DIR/C:\\Program Files\\LibreOffice\\program/soffice"
cp "$ROOT/UserDictionary_pt.txt" "$DIR\\UserDictionary_pt.txt"
# The LibreOffice test window (PRINT.FunvcoesDodOdt) opens its template at this Windows path,
# a path under /C: on Linux.
MODELO_TESTE="/C:/Users/usuario/Documents/etiquetas librareoffice"
mkdir -p "$MODELO_TESTE"
cp "$ROOT/src/main/resources/ETIQUETAS/ETIQUETA GRANDE SEM SETA.fodt" "$MODELO_TESTE/ETIQUETA ARGOX GRANDE SEM SETA.odt"

BD="$DIR\\BD.FDB"
PDV="$DIR/SYSPDV.FDB"
isql() { isql-fb -q -user SYSDBA -password masterkey "$@"; }
if [ "$FRESH" = "--fresh" ]; then rm -f "$BD" "$PDV" "$DIR"/MGV6_0001.*; fi
if [ ! -e "$PDV" ]; then
    echo "create database 'localhost:$PDV' user 'SYSDBA' password 'masterkey' default character set UTF8;" | isql-fb -q
    isql -i "$ROOT/stubs/SYSPDV/SYSPDV.sql" "localhost:$PDV"
fi
if [ ! -e "$BD" ]; then
    echo "create database 'localhost:$BD' user 'SYSDBA' password 'masterkey' default character set UTF8;" | isql-fb -q
    isql -i "$ROOT/src/main/resources/SQL/BD_FDB.sql" "localhost:$BD"
    isql "localhost:$BD" <<SQL
UPDATE CONFIG SET CAMINHO_BD_SYSPDV='$PDV', CAMINHO_BD_PREFENCIAS='$BD', CAM_BD_PF_SERVIDOR_IMPRESSAO='$DIR',
 PASTA_ARQUIVO_BALANCA='$DIR/BALANCA', NOME_BD_APP_ETIQUETAS='$APP_BD' WHERE ID=0;
COMMIT;
SQL
fi

# App database and its user (CONFIG's HOST/NOME/USER/SENHA_BD_APP_ETIQUETAS), and the utilities
# database that CONEXOES.conexaoMySQL checks.
if [ "$FRESH" = "--fresh" ]; then mariadb -u root -e "DROP DATABASE IF EXISTS \`$APP_BD\`"; fi
mariadb -u root <<SQL
CREATE DATABASE IF NOT EXISTS \`$APP_BD\`;
CREATE USER IF NOT EXISTS 'etiquetas'@'%' IDENTIFIED BY 'etiquetas';
GRANT ALL ON \`$APP_BD\`.* TO 'etiquetas'@'%';
CREATE DATABASE IF NOT EXISTS utilitarios;
CREATE USER IF NOT EXISTS 'usuario_app'@'%' IDENTIFIED BY 'CHANGE_ME';
GRANT ALL ON utilitarios.* TO 'usuario_app'@'%';
SQL
mariadb -u root "$APP_BD" < "$ROOT/src/main/resources/SQL/APP_MARIADB.sql"
echo "setup pronto: $DIR"
